/*
 * Receives the result of a firmware cache refresh started from the OfflineFirmware screen, and
 * owns the progress dialog shown for it. Whichever of onComplete or onError arrives, that dialog
 * is dismissed first. Success then reloads the screen's firmware list. Failure shows a one-button
 * alert whose text is picked from the error.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import firmware.update.FirmwareUpdateListener;
import firmware.update.FirmwareUpdaterError;

/**
 * Listens for the offline firmware cache refresh. The progress dialog is dismissed on both
 * completion and error.
 */
class FirmwareCacheUpdateCallback implements FirmwareUpdateListener {
    final OfflineFirmware firmware;
    final AlertDialog dialog;

    public void onComplete() {
        this.dialog.dismiss();
        // The firmware list is reloaded only on success.
        this.firmware.refreshIndex();
    }

    /**
     * Status strings are ignored, so no progress text is passed on to the dialog.
     */
    public void onStatus(String status) {
    }

    public void onError(FirmwareUpdaterError firmwareUpdaterError) {
        this.dialog.dismiss();
        String message = "There was a problem";
        // Errors are compared by their enum name strings. For example,
        // R7FirmwareUpdaterErrorBadResponse produces "Bad Server Response received, please try
        // again..", and R7FirmwareUpdaterErrorDownloadFailure produces "Internet connection is
        // required, please try again..".
        if (firmwareUpdaterError.name() != null) {
            String name = firmwareUpdaterError.name();
            FirmwareUpdaterError noInternetError = FirmwareUpdaterError.R7FirmwareUpdaterErrorNoInternet;
            // No-internet and download failures share one message, and a bad response has its own.
            // Any other error keeps "There was a problem", shown as "There was a problem, please
            // try again..".
            if (name.equals(noInternetError.name()) || firmwareUpdaterError.name().equals(FirmwareUpdaterError.R7FirmwareUpdaterErrorDownloadFailure.name())) {
                message = "Internet connection is required";
            } else if (firmwareUpdaterError.name().equals(FirmwareUpdaterError.R7FirmwareUpdaterErrorBadResponse.name())) {
                message = "Bad Server Response received";
            }
        }
        // The alert is built on the OfflineFirmware activity.
        new AlertDialog.Builder(this.firmware).setTitle("Updating Firmware Cache").setMessage(message + ", please try again..").setPositiveButton("OK", null).create().show();
    }

    /**
     * Both references are held for the callback's lifetime, which keeps the OfflineFirmware
     * activity reachable until the listener itself is released.
     */
    FirmwareCacheUpdateCallback(OfflineFirmware offlineFirmware, AlertDialog alertDialog) {
        this.firmware = offlineFirmware;
        this.dialog = alertDialog;
    }
}
