package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class FirmwareUpdateCancelListener implements DialogInterface.OnClickListener {
    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateCancelListener(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    public void onClick(DialogInterface dialog, int which) {
        firmwareUpdate.loadCachedFirmware();
    }
}
