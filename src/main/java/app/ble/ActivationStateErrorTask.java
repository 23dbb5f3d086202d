/*
 * Main-thread task that reports an activation-state error to the session listener's onStatus; the
 * listener and its target must be non-null when it runs.
 */
package app.ble;

import callback.SessionListener;

class ActivationStateErrorTask implements Runnable {
    final DeviceConnection owner;

    ActivationStateErrorTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        ((SessionListener) owner.activationListener.get()).onStatus(device.r7.status.ActivationError.R7ActivationErrorState);
    }
}
