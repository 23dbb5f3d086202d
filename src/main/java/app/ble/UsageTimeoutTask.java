/*
 * Idle-timeout handler. While commands are still queued, it calls scheduleIdleTimeout(true) again.
 * Otherwise it posts a reset to the tracker listener and disconnects.
 */
package app.ble;

class UsageTimeoutTask implements Runnable {
    final DeviceConnection owner;

    UsageTimeoutTask(DeviceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null command queue counts as empty, so the connection is released.
        if(owner.commandQueue != null && !(owner.commandQueue.size() == 0)) {
            new StringBuilder().append("Usage Timeout Skip - Queue not empty?").append(owner.commandQueue.size());
            owner.scheduleIdleTimeout(true);
            return;
        }

        // The disconnect happens even when no listener is present to receive the reset.
        if(owner.trackerListener != null && owner.trackerListener.get() != null) {
            DeviceConnection.mainHandler.post(new ReleaseDeviceTask(this));
        }
        owner.disconnect();
    }
}
