/*
 * Handles a click on the Advanced screen's busy dialog. It clears the stored selection, then
 * dismisses the dialog, so no item is left waiting to be dispatched.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AdvancedDialogClickListener implements DialogInterface.OnClickListener {
    final Advanced advanced;

    AdvancedDialogClickListener(Advanced advanced) {
        this.advanced = advanced;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.advanced.clearSelected();
        this.advanced.dismissBusyDialog();
    }
}
