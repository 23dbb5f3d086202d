/*
 * Volley error listener for a firmware download. It moves failure handling onto the FirmwareUpdate
 * screen's UI thread through FirmwareUpdateFailedRunnable, passing itself so the runnable can
 * reach that screen.
 */
package uk.vallaren.connect.messenger.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FirmwareDownloadErrorCallback implements Response.ErrorListener {

    final FirmwareUpdate firmwareUpdate;

    FirmwareDownloadErrorCallback(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
        this.firmwareUpdate.runOnUiThread(new FirmwareUpdateFailedRunnable(this));
    }
}
