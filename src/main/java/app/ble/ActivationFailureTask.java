package app.ble;

import callback.SessionListener;

import network.AuthenticationError;
import network.ResponseError;

class ActivationFailureTask implements Runnable {
    final ActivationFailureListener owner;
    final ResponseError failure;

    ActivationFailureTask(ActivationFailureListener source, ResponseError failure) {
        owner = source;
        this.failure = failure;
    }

    @Override
    public void run() {
        // AuthenticationError maps to the authentication status. Every other ResponseError is
        // reported as a communication error.
        if(failure instanceof AuthenticationError) {
            ((SessionListener) owner.owner.activationListener.get()).onStatus(device.r7.status.ActivationError.R7ActivationErrorAuthentication);
        } else {
            ((SessionListener) owner.owner.activationListener.get()).onStatus(device.r7.status.ActivationError.R7ActivationErrorCommunication);
        }
    }
}
