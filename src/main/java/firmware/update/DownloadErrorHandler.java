/*
 * Volley error callback for the firmware list request: every failure, whatever its cause, reaches
 * the listener as a download failure.
 */
package firmware.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadErrorHandler implements Response.ErrorListener {
    final FirmwareUpdateListener listener;
    final FirmwareUpdater updater;

    DownloadErrorHandler(FirmwareUpdater firmwareUpdater, FirmwareUpdateListener firmwareUpdateListener) {
        this.updater = firmwareUpdater;
        this.listener = firmwareUpdateListener;
    }

    /**
     * The VolleyError is ignored, so timeouts and server errors look alike.
     */
    public void onErrorResponse(VolleyError responseError) {
        this.listener.onError(FirmwareUpdaterError.R7FirmwareUpdaterErrorDownloadFailure);
    }
}
