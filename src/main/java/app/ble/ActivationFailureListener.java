/*
 * Volley error callback for the activation request, which hands the error to an
 * ActivationFailureTask on the main handler.
 */
package app.ble;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivationFailureListener implements Response.ErrorListener {
    final DeviceConnection owner;

    ActivationFailureListener(DeviceConnection owner) {
        this.owner = owner;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // The task is posted only when activationListener and the object its get() returns are
        // both non-null, because the task calls get() without checking.
        if(owner.activationListener != null && owner.activationListener.get() != null) {
            DeviceConnection.mainHandler.post(new ActivationFailureTask(this,error));
        }
    }
}
