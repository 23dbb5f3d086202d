/*
 * Dialog button handler that turns the messenger's auto-disconnect setting off through the
 * Advanced screen's shared messenger object.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AdvancedDisableListener implements DialogInterface.OnClickListener {
    final Advanced advanced;

    AdvancedDisableListener(Advanced advanced) {
        this.advanced = advanced;
    }

    public void onClick(DialogInterface dialog, int which) {
        advanced.messenger.setAutoDisconnect(false);
    }
}
