package app.ble;

import callback.TrackerListener;

/**
 * Sends deviceName, as read when this runs, to the tracker listener.
 */
class DeviceNameChangedTask implements Runnable {
    final DeviceConnection owner;

    DeviceNameChangedTask(DeviceConnection source) {
        owner = source;
    }
    @Override
    public void run() {
        ((TrackerListener) owner.trackerListener.get()).onText(owner.deviceName);
    }
}
