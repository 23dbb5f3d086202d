package app.ble;

import network.ErrorCallback;
import network.ResponseError;

class ActivationFailureListener implements ErrorCallback {
    final DeviceConnection owner;

    ActivationFailureListener(DeviceConnection owner) {
        this.owner = owner;
    }
    @Override
    public void onError(ResponseError error) {
        // Errors are dropped when no activation listener is set. Otherwise they are reported later
        // on mainHandler.
        if(owner.activationListener != null && owner.activationListener.get() != null) {
            DeviceConnection.mainHandler.post(new ActivationFailureTask(this,error));
        }
    }
}
