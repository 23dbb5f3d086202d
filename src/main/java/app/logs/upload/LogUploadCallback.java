package app.logs.upload;

import network.ResponseCallback;

import org.json.JSONObject;

import app.ble.RankedItem;

class LogUploadCallback implements ResponseCallback {
    final LogUploader uploader;
    final RankedItem entry;

    LogUploadCallback(LogUploader uploader, RankedItem entry) {
        this.uploader = uploader;
        this.entry = entry;
    }

    @Override
    public void onSuccess(Object response) {
        // Assumes the payload is a JSONObject; any other type throws ClassCastException.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jsonObject) {
        // The response body is unused; any success advances the upload queue.
        this.uploader.activity.runOnUiThread(new UploadSuccessRunnable(this));
    }
}
