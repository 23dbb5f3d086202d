/*
 * Runs on the UI thread after a failed upload and broadcasts LGUploadErrorNotification; the
 * uploader's queues and currentUpload are left untouched.
 */
package app.logs.upload;

import com.android.volley.VolleyError;

import android.content.Intent;

class UploadErrorNotifier implements Runnable {
    final UploadErrorCallback listener;
    final VolleyError error;

    UploadErrorNotifier(UploadErrorCallback listener, VolleyError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        this.error.toString();
        listener.owner.activity.sendBroadcast(new Intent().setAction("LGUploadErrorNotification"));
    }
}
