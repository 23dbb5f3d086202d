/*
 * UI-thread step run when a firmware download fails, and it reaches the update screen through the
 * download error callback. It dismisses the progress dialog, clears the installing flag so a
 * disconnect no longer raises the warning, shows a message asking the user to try again, and
 * invalidates the options menu so it is built again.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;

import uk.vallaren.connect.messenger.R;

class FirmwareUpdateFailedRunnable implements Runnable {

    final FirmwareDownloadErrorCallback holder;

    FirmwareUpdateFailedRunnable(FirmwareDownloadErrorCallback holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.firmwareUpdate.progressDialog.dismiss();
        this.holder.firmwareUpdate.statusText.setText(this.holder.firmwareUpdate.getText(R.string.firmware_downloaded));
        this.holder.firmwareUpdate.installing = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.holder.firmwareUpdate);
        builder.setTitle("Firmware Update");
        builder.setMessage("There was a problem downloading updates, please try again");
        builder.setNegativeButton("Ok", null);
        AlertDialog alert = builder.create();
        alert.show();
        this.holder.firmwareUpdate.invalidateOptionsMenu();
    }
}
