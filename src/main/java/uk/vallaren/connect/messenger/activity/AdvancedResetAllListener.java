/*
 * Dialog button handler for a full reset: it disconnects and resets the service, clears all stored
 * messenger data and then the session, and reopens the setup wizard.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AdvancedResetAllListener implements DialogInterface.OnClickListener {
    final Advanced advanced;

    AdvancedResetAllListener(Advanced advanced) {
        this.advanced = advanced;
    }

    public void onClick(DialogInterface dialog, int which) {
        advanced.service.disconnectAndReset();
        advanced.messenger.clearAll();
        advanced.messenger.clearSession();
        advanced.openWizard();
    }
}
