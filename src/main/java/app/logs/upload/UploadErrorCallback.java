/*
 * Volley error listener that hands each error to an UploadErrorNotifier run on the uploader
 * activity's UI thread.
 */
package app.logs.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorCallback implements Response.ErrorListener {
    final LogUploader owner;

    UploadErrorCallback(LogUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.activity.runOnUiThread(new UploadErrorNotifier(this, error));
    }
}
