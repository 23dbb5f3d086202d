/*
 * A name change made before this runs is what the listener sees, so two posted tasks may both send
 * the newest name.
 */
package app.ble;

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
        owner.trackerListener.get().onText(owner.deviceName);
    }
}
