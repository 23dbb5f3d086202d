package uk.vallaren.connect.messenger.activity;

import org.json.JSONObject;

import response.ResponseCallback;

class FirmwareUpdateJsonCallback implements ResponseCallback {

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
