/*
 * Runs on the main handler and turns a Volley failure from the activation request into an
 * activation error status for the session listener.
 */
package app.ble;

import callback.SessionListener;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

class ActivationFailureTask implements Runnable {
    final ActivationFailureListener owner;
    final VolleyError failure;

    ActivationFailureTask(ActivationFailureListener source, VolleyError failure) {
        owner = source;
        this.failure = failure;
    }

    /**
     * run relies on ActivationFailureListener having checked activationListener and its target
     * before posting, because neither is checked here.
     */
    @Override
    public void run() {
        // AuthFailureError maps to the authentication status. Every other VolleyError is
        // reported as a communication error.
        if(failure instanceof AuthFailureError) {
            ((SessionListener) owner.owner.activationListener.get()).onStatus(device.r7.status.ActivationError.R7ActivationErrorAuthentication);
        } else {
            ((SessionListener) owner.owner.activationListener.get()).onStatus(device.r7.status.ActivationError.R7ActivationErrorCommunication);
        }
    }
}
