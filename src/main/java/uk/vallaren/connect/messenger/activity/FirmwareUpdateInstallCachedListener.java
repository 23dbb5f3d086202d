/*
 * Dialog button handler for the FirmwareUpdate screen; any press calls that screen's
 * loadCachedFirmware, whichever button fired.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class FirmwareUpdateInstallCachedListener implements DialogInterface.OnClickListener {
    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateInstallCachedListener(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    public void onClick(DialogInterface dialog, int which) {
        firmwareUpdate.loadCachedFirmware();
    }
}
