/*
 * Ok handler for the firmware-uploaded notice built by FirmwareUploadedRunnable, reaching the
 * FirmwareUpdate screen through that runnable.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import app.messenger.MessengerManager;

class FirmwareUploadedListener implements DialogInterface.OnClickListener {
    final FirmwareUploadedRunnable holder;

    FirmwareUploadedListener(FirmwareUploadedRunnable holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        MessengerManager messengerManager = MessengerManager.getInstance();
        // The shared MessengerManager is marked session-active before resumeUpdate runs, so that
        // call already sees the flag set.
        messengerManager.sessionActive = true;
        this.holder.update.resumeUpdate();
    }
}
