/*
 * Posted by ActivationResponseHandler after a JSONException; on the main thread it reports a
 * communication error status to the session listener.
 */
package app.ble;

import callback.SessionListener;

class CommunicationErrorTask implements Runnable {
    final ActivationResponseHandler owner;

    CommunicationErrorTask(ActivationResponseHandler source) {
        owner = source;
    }

    @Override
    public void run() {
        ((SessionListener) owner.owner.activationListener.get()).onStatus(device.r7.status.ActivationError.R7ActivationErrorCommunication);
    }
}
