package app.logs.upload;

import network.ErrorCallback;
import network.ResponseError;

class UploadErrorCallback implements ErrorCallback {
    final LogUploader owner;

    UploadErrorCallback(LogUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ResponseError error) {
        // Moves to the UI thread before touching the activity.
        this.owner.activity.runOnUiThread(new UploadErrorNotifier(this, error));
    }
}
