/*
 * UI-thread step run when firmware installation finishes. It sets the downloaded status text,
 * shows a dialog telling the user to reconnect the device with a plain dismiss button, and
 * invalidates the options menu. Unlike the failure path, it leaves the installing flag as it is.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;

import uk.vallaren.connect.messenger.R;

class FirmwareUpdateFinishedRunnable implements Runnable {

    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateFinishedRunnable(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    public void run() {
        firmwareUpdate.statusText.setText(firmwareUpdate.getText(R.string.firmware_downloaded));
        AlertDialog.Builder builder = new AlertDialog.Builder(firmwareUpdate);
        builder.setTitle(firmwareUpdate.getText(R.string.firmware_update));
        builder.setMessage(firmwareUpdate.getText(R.string.reconnect_your_device));
        builder.setNegativeButton(firmwareUpdate.getText(R.string.dismiss), null);
        AlertDialog alert = builder.create();
        alert.show();
        firmwareUpdate.invalidateOptionsMenu();
    }
}
