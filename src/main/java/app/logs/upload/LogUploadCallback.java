/*
 * Volley success listener bound to one LogEntry: it casts the response to JSONObject and posts an
 * UploadSuccessRunnable on the uploader's activity UI thread, which dequeues that entry and starts
 * the next upload.
 */
package app.logs.upload;

import com.android.volley.Response;

import org.json.JSONObject;

import app.ble.LogEntry;

class LogUploadCallback implements Response.Listener {
    final LogUploader uploader;
    final LogEntry entry;

    LogUploadCallback(LogUploader uploader, LogEntry entry) {
        this.uploader = uploader;
        this.entry = entry;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jsonObject) {
        this.uploader.activity.runOnUiThread(new UploadSuccessRunnable(this));
    }
}
