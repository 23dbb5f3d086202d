/*
 * Dialog button handler that turns the messenger's auto-disconnect setting on through the Advanced
 * screen's shared messenger object.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AdvancedEnableListener implements DialogInterface.OnClickListener {
    final Advanced advanced;

    AdvancedEnableListener(Advanced advanced) {
        this.advanced = advanced;
    }

    public void onClick(DialogInterface dialog, int which) {
        advanced.messenger.setAutoDisconnect(true);
    }
}
