package app.ble;

import callback.TrackerListener;

/**
 * Posted by UsageTimeoutTask to tell the tracker listener the device was reset.
 */
class ReleaseDeviceTask implements Runnable {
    final UsageTimeoutTask owner;

    ReleaseDeviceTask(UsageTimeoutTask source) {
        owner = source;
    }

    @Override
    public void run() {
        ((TrackerListener) owner.owner.trackerListener.get()).onReset();
    }
}
