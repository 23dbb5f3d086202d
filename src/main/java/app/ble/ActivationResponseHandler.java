/*
 * Volley success callback for the activation request. It parses the JSON reply, stores the
 * activation through DeviceConnection.saveActivation, applies any credit balance, and then reports
 * to the session listener through tasks posted on the main handler. A reply that contains
 * publicKey counts as activated. A reply without publicKey is reported as an authentication error.
 * A JSONException, such as a key holding the wrong type, is reported as a communication error.
 */
package app.ble;

import device.r7.status.ActivationState;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ActivationResponseHandler implements Response.Listener {
    final DeviceConnection owner;

    ActivationResponseHandler(DeviceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        handleActivationJson(json);
    }

    public void handleActivationJson(JSONObject json) {
        String contactName = null;
        String previousDeviceName = null;
        String publicKey = null;
        // These defaults are used when the reply omits the optional keys: situation awareness off
        // and position format 0.
        Boolean situationAwareness = false;
        Integer positionFormat = 0;
        json.toString();
        try {
            // The presence of publicKey alone decides success; the other keys are optional and are
            // read only when present.
            if (json.has("publicKey")) {
                if(json.has("previousDeviceName")) {
                    previousDeviceName = json.getString("previousDeviceName");
                }
                if(json.has("contactName")) {
                    contactName = json.getString("contactName");
                }
                publicKey = json.getString("publicKey");
                if(json.has("situationAwareness")) {
                    situationAwareness = json.getBoolean("situationAwareness");
                }
                if(json.has("positionFormat")) {
                    positionFormat = json.getInt("positionFormat");
                }
                // The activation is saved before the credit update and before the listener post. A
                // later JSONException from creditBalance therefore leaves the activation stored,
                // while the listener sees a communication error.
                owner.saveActivation(ActivationState.R7ActivationStateActivated, publicKey, contactName, 0, situationAwareness, positionFormat);
                if(json.has("creditBalance")) {
                    int creditBalance = json.getInt("creditBalance");
                    owner.updateCreditBalance(creditBalance);
                }
                if (owner.activationListener != null && owner.activationListener.get() != null) {
                    DeviceConnection.mainHandler.post(new ActivationDetailsTask(this, previousDeviceName, contactName));
                }
            } else if (owner.activationListener != null && owner.activationListener.get() != null) {
                DeviceConnection.mainHandler.post(new AuthenticationErrorTask(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (owner.activationListener != null && owner.activationListener.get() != null) {
                DeviceConnection.mainHandler.post(new CommunicationErrorTask(this));
            }
        }
    }
}
