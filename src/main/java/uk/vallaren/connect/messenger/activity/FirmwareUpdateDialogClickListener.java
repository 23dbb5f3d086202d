/*
 * Handles the firmware update screen's dialog button. It cancels the connection's file transfer
 * before leaving the activity, so the transfer is stopped before exit.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class FirmwareUpdateDialogClickListener implements DialogInterface.OnClickListener {
    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateDialogClickListener(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.firmwareUpdate.connection.cancelFileTransfer();
        this.firmwareUpdate.exitActivity();
    }
}
