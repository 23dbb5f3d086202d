/*
 * Network success listener for the firmware check. It casts the reply to a JSON object and posts
 * it to the UI thread, where the description runnable decides what happens next.
 */
package uk.vallaren.connect.messenger.activity;

import org.json.JSONObject;

import com.android.volley.Response;

class FirmwareUpdateJsonCallback implements Response.Listener {

    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateJsonCallback(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    @Override
    public void onResponse(Object object){
        this.postResult((JSONObject) object);
    }

    public void postResult(JSONObject json) {
        firmwareUpdate.runOnUiThread(new FirmwareDescriptionRunnable(this, json));
    }
}
