/*
 * Main-thread task that tells the session listener, through onSessionInfo, that the satellite
 * activation method applies; the listener must be non-null.
 */
package app.ble;

import callback.SessionListener;

class SatelliteActivationMethodTask implements Runnable {
    final DeviceConnection owner;

    SatelliteActivationMethodTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        ((SessionListener) owner.activationListener.get()).onSessionInfo(device.r7.status.ActivationMethod.R7ActivationMethodSatellite);
    }
}
