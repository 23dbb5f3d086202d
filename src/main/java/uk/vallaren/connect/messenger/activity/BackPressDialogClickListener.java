package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class BackPressDialogClickListener implements DialogInterface.OnClickListener {
    final FirmwareUpdateDisconnectReceiver parent;

    BackPressDialogClickListener(FirmwareUpdateDisconnectReceiver firmwareUpdateDisconnectReceiver) {
        this.parent = firmwareUpdateDisconnectReceiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // installing is cleared before onBackPressed, so the back handling sees no update
        // running.
        this.parent.firmwareUpdate.installing = false;
        this.parent.firmwareUpdate.onBackPressed();
    }
}
