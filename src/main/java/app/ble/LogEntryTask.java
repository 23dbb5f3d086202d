package app.ble;

import callback.TrackerListener;

import app.device.DeviceParameter;

/**
 * Passes the DeviceParameter held in the field named listener to the listener's onAck.
 */
class LogEntryTask implements Runnable {
    final DeviceConnection manager;
    final DeviceParameter listener;

    LogEntryTask(DeviceConnection manager, DeviceParameter listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        ((TrackerListener) manager.trackerListener.get()).onAck(listener);
    }
}
