/*
 * Network error listener for firmware requests that handles every failure the same way, by asking
 * the update screen to show its error.
 */
package uk.vallaren.connect.messenger.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FirmwareUpdateErrorCallback implements Response.ErrorListener {

    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateErrorCallback(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
        firmwareUpdate.showError();
    }
}
