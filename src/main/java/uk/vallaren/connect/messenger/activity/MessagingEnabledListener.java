package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import app.messenger.MessengerManager;

class MessagingEnabledListener implements DialogInterface.OnClickListener {
    final FirmwareUploadedRunnable holder;

    MessagingEnabledListener(FirmwareUploadedRunnable holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        MessengerManager messengerManager = MessengerManager.getInstance();
        messengerManager.sessionActive = true;
        this.holder.update.resumeUpdate();
    }
}
