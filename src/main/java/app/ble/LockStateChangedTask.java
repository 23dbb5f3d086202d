/*
 * Keeps only the connection, so lockState is read when run and the listener gets the latest state,
 * not the one at posting.
 */
package app.ble;

/**
 * Sends lockState, as read when this runs, to the tracker listener.
 */
class LockStateChangedTask implements Runnable {
    final DeviceConnection owner;

    LockStateChangedTask(DeviceConnection source) {
        owner = source;
    }
    @Override
    public void run() {
        owner.trackerListener.get().onState(owner.lockState);
    }
}
