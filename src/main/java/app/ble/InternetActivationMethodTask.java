/*
 * Main-thread task that tells the session listener, through onSessionInfo, that the internet
 * activation method applies; the listener must be non-null.
 */
package app.ble;

import callback.SessionListener;

class InternetActivationMethodTask implements Runnable {
    final DeviceConnection owner;

    InternetActivationMethodTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        ((SessionListener) owner.activationListener.get()).onSessionInfo(device.r7.status.ActivationMethod.R7ActivationMethodInternet);
    }
}
