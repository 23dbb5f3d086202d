/*
 * Network success listener for one firmware file download. It casts the reply to raw bytes and
 * passes them to the UI thread together with the url this callback was created for.
 */
package uk.vallaren.connect.messenger.activity;

import com.android.volley.Response;

class FirmwareDownloadCallback implements Response.Listener {

    final FirmwareUpdate firmwareUpdate;
    final String url;

    FirmwareDownloadCallback(FirmwareUpdate firmwareUpdate, String url) {
        this.firmwareUpdate = firmwareUpdate;
        this.url = url;
    }

    @Override
    public void onResponse(Object object) {
        this.handleDownload((byte []) object);
    }

    public void handleDownload(byte [] bytes) {
        firmwareUpdate.runOnUiThread(new FirmwareDownloadRunnable(this, bytes));
    }
}
