/*
 * Main-thread task that reports a device-not-ready activation error to the session listener's
 * onStatus; the listener and its target must be non-null.
 */
package app.ble;

import callback.SessionListener;

class DeviceNotReadyErrorTask implements Runnable {
    final DeviceConnection owner;

    DeviceNotReadyErrorTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        ((SessionListener) owner.activationListener.get()).onStatus(device.r7.status.ActivationError.R7ActivationErrorDeviceNotReady);
    }
}
