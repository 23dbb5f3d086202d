/*
 * Runnable that, when run, forwards two strings with the connection's activation id to the
 * SessionListener held by a DeviceConnection.
 */
package app.ble;

import callback.SessionListener;

class CapabilityTask implements Runnable {
    final DeviceConnection deviceConnection;
    final String firstArgument;
    final String secondArgument;

    CapabilityTask(DeviceConnection deviceConnection, String firstArgument, String secondArgument) {
        this.deviceConnection = deviceConnection;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public void run() {
        // The listener is read at run time, not at construction; get() must return a
        // SessionListener or run throws.
        SessionListener listener = (SessionListener) this.deviceConnection.activationListener.get();
        listener.onMessage(deviceConnection.activationId, firstArgument, secondArgument);
    }
}
