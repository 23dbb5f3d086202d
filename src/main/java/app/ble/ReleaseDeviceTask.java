/*
 * Posted by UsageTimeoutTask before it disconnects; on the main thread it calls the tracker
 * listener's onReset.
 */
package app.ble;

class ReleaseDeviceTask implements Runnable {
    final UsageTimeoutTask owner;

    ReleaseDeviceTask(UsageTimeoutTask source) {
        owner = source;
    }

    @Override
    public void run() {
        owner.owner.trackerListener.get().onReset();
    }
}
