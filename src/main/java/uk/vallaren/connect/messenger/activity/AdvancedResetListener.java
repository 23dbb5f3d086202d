/*
 * Dialog button handler that disconnects and resets the service and clears only the messenger
 * session, keeping other stored data, before reopening the wizard.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AdvancedResetListener implements DialogInterface.OnClickListener {
    final Advanced advanced;

    AdvancedResetListener(Advanced advanced) {
        this.advanced = advanced;
    }

    public void onClick(DialogInterface dialog, int which) {
        advanced.service.disconnectAndReset();
        advanced.messenger.clearSession();
        advanced.openWizard();
    }
}
