package app.ble;

import callback.TrackerListener;

import java.util.Date;

/**
 * Passes the device time to the listener with the current local Date.
 */
class ReadTimeTask implements Runnable {
    final DeviceConnection manager;
    final int time;

    ReadTimeTask(DeviceConnection manager, int time) {
        this.manager = manager;
        this.time = time;
    }

    @Override
    public void run() {
        ((TrackerListener) manager.trackerListener.get()).onBattery(time, new Date());
    }
}
