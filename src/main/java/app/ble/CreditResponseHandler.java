/*
 * Volley success callback for a credit query. It stores the reported balance and, when the reply
 * carries a desist key, reports a no-activation desist status to the connection.
 */
package app.ble;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CreditResponseHandler implements Response.Listener {
    final DeviceConnection owner;

    CreditResponseHandler(DeviceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        handleCreditJson(json);
    }

    public void handleCreditJson(JSONObject json) {
        if (json.has("creditBalance")) {
            try {
                int creditBalance = json.getInt("creditBalance");
                // Negative balances are clamped, so -5 is stored as 0 through updateCreditBalance.
                if(creditBalance < 0) {
                    creditBalance = 0;
                }
                owner.updateCreditBalance(creditBalance);
            }catch(JSONException e) {
                e.printStackTrace();
            }
        }

        // desist is checked on its own, even when creditBalance was missing or failed to parse;
        // only the key's presence matters, not its value.
        if (json.has("desist")) {
            owner.handleDesistStatus(device.r7.status.ActivationDesistStatus.R7ActivationDesistStatusNoActivation);
        }
    }
}
