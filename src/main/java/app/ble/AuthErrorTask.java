package app.ble;

import device.r7.status.ActivationError;

/**
 * This class implements a {@link Runnable} which reports a device authentication error.
 */
class AuthErrorTask implements Runnable {

    /** This is the object which created this run. */
    final DeviceConnection owner;

    /**
     * Single constructor for this class sets its owner.
     *
     * @param connection  the connection which created this object
     */
    AuthErrorTask(final DeviceConnection connection) { super(); this.owner = connection; }

    @Override public void run() {

        // The listener is read from the owner when run executes, not at construction, so the
        // listener current at that moment receives the error.
        this.owner.activationListener.get().onStatus(ActivationError.R7ActivationErrorAuthentication);
    }
}
