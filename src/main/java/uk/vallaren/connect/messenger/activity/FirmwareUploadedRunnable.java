/*
 * Runnable that finishes the upload step on the FirmwareUpdate screen. That screen supplies both
 * the connection and the dialog context. Pressing Ok hands control to FirmwareUploadedListener,
 * which resumes the update.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import uk.vallaren.connect.messenger.R;

/**
 * Runs when the firmware upload finishes. It asks the connection to install updates, then shows
 * the uploaded notice.
 */
class FirmwareUploadedRunnable implements Runnable {
    final FirmwareUpdate update;

    FirmwareUploadedRunnable(FirmwareUpdate update) {
        this.update = update;
    }

    @Override
    public void run() {
        // Installation is requested before the dialog shows, not when Ok is pressed.
        update.connection.requestInstallUpdates();
        // The builder uses the FirmwareUpdate activity as its context. Showing the dialog needs
        // the UI thread, so run must execute there while that activity is alive.
        AlertDialog.Builder builder = new AlertDialog.Builder(update)
                .setTitle(update.getText(R.string.FIRMWARE_UPLOADED_TITLE))
                .setMessage(update.getText(R.string.FIRMWARE_UPLOADED_DESCRIPTION).toString())
                .setPositiveButton("Ok", new FirmwareUploadedListener(this));
        // Create the AlertDialog
        AlertDialog alert = builder.create();
        alert.show();
    }
}
