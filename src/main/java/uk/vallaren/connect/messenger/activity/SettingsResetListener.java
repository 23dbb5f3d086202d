/*
 * Dialog button handler that marks the settings as changed, which stops the pending-alert poll,
 * and drops the stored error dialog.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class SettingsResetListener implements DialogInterface.OnClickListener {
    final Settings settings;

    SettingsResetListener(Settings settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.settings.hasChanges = true;
        this.settings.errorDialog = null;
    }
}
