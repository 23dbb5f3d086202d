/*
 * Dialog button handler that asks the Advanced screen's service to perform a manual send right
 * away.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AdvancedSyncClickListener implements DialogInterface.OnClickListener {

    final Advanced advanced;

    AdvancedSyncClickListener(Advanced advanced) {
        this.advanced = advanced;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.advanced.service.requestManualSend();
    }
}
