/*
 * Ok button of the up-to-date dialog. It clears the update screen's installing flag, which the
 * disconnect receiver checks, and then leaves the screen through back navigation.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class FirmwareUpToDateOkListener implements DialogInterface.OnClickListener {

    final FirmwareDescriptionRunnable owner;

    FirmwareUpToDateOkListener(FirmwareDescriptionRunnable runnable) {
        owner = runnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.callback.firmwareUpdate.installing = false;
        owner.callback.firmwareUpdate.onBackPressed();
    }
}
