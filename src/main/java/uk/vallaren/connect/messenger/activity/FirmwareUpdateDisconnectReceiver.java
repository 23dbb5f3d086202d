/*
 * Broadcast receiver on the firmware update screen that reacts to a device disconnect notification
 * while an install is running. It cancels the connection's file transfer and then shows a
 * connectivity warning. The dialog's dismiss button is handled by a listener that is given this
 * receiver.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import uk.vallaren.connect.messenger.R;

class FirmwareUpdateDisconnectReceiver extends BroadcastReceiver {
    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateDisconnectReceiver(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored. A disconnect is also ignored while the installing flag is
        // false, for example after the up-to-date Ok button or after a failed download has cleared
        // it.
        if(action.equals("uk.vallaren.connect.TMDisconnectNotification")) {
            if (firmwareUpdate.installing) {
                firmwareUpdate.connection.cancelFileTransfer();
                AlertDialog.Builder builder = new AlertDialog.Builder(firmwareUpdate);
                builder.setTitle(firmwareUpdate.getText(R.string.airborne_connectivity_warning_title));
                builder.setMessage(firmwareUpdate.getText(R.string.airborne_connectivity_warning));
                DialogInterface.OnClickListener onDismiss = new BackPressDialogClickListener(this);
                builder.setNegativeButton(firmwareUpdate.getText(R.string.dismiss), onDismiss);
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }
}
