/*
 * On the UI thread, dequeues the uploaded entry, clears currentUpload and broadcasts an update,
 * then calls uploadNext to start the next upload or announce completion.
 */
package app.logs.upload;

import android.content.Intent;

class UploadSuccessRunnable implements Runnable {
    final LogUploadCallback callback;

    UploadSuccessRunnable(LogUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.uploader.uploadQueue.remove(this.callback.entry);
        this.callback.uploader.currentUpload = null;
        this.callback.uploader.activity.sendBroadcast(new Intent().setAction("LGUpdatedNotification"));
        this.callback.uploader.uploadNext();
    }
}
