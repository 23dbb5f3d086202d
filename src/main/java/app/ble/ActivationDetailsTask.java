/*
 * Runs on the main handler after a successful activation reply and passes the connection's
 * activationId, the previous device name and the contact name to the session listener's onMessage.
 */
package app.ble;

import callback.SessionListener;

class ActivationDetailsTask implements Runnable {
    final ActivationResponseHandler owner;
    final String previousDeviceName;
    final String contactName;

    ActivationDetailsTask(ActivationResponseHandler source, String previousDeviceName, String contactName) {
        owner = source;
        this.previousDeviceName = previousDeviceName;
        this.contactName = contactName;
    }

    @Override
    public void run() {
        ((SessionListener) owner.owner.activationListener.get()).onMessage(owner.owner.activationId,previousDeviceName,contactName);
    }
}
