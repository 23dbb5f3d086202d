package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import app.messenger.MessengerManager;

class FirmwareUploadedListener implements DialogInterface.OnClickListener {
    final FirmwareUpdateFinishedRunnable2 holder;

    FirmwareUploadedListener(FirmwareUpdateFinishedRunnable2 holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        MessengerManager messengerManager = MessengerManager.getInstance();
        messengerManager.sessionActive = true;
        this.holder.update.resumeUpdate();
    }
}
