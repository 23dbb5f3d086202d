/*
 * Posted by ActivationResponseHandler when a reply lacks publicKey; on the main thread it reports
 * an authentication error status to the session listener.
 */
package app.ble;

import callback.SessionListener;

class AuthenticationErrorTask implements Runnable {
    final ActivationResponseHandler owner;

    AuthenticationErrorTask(ActivationResponseHandler source) {
        owner = source;
    }

    @Override
    public void run() {
        ((SessionListener) owner.owner.activationListener.get()).onStatus(device.r7.status.ActivationError.R7ActivationErrorAuthentication);
    }
}
