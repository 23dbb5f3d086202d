/*
 * Dialog button handler that asks the Advanced screen's service to send an alert; the dialog and
 * the button index are not read.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AdvancedSendAlertListener implements DialogInterface.OnClickListener {
    final Advanced advanced;

    AdvancedSendAlertListener(Advanced advanced) {
        this.advanced = advanced;
    }

    public void onClick(DialogInterface dialog, int which) {
        advanced.service.sendAlert();
    }
}
