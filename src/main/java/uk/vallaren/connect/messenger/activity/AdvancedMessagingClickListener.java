/*
 * Dialog button handler that decides where a messaging request goes, based on the messenger's user
 * mode and the service's activation state.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.messenger.MessengerUserMode;
import uk.vallaren.connect.messenger.R;

class AdvancedMessagingClickListener implements DialogInterface.OnClickListener {

    final Advanced advanced;

    AdvancedMessagingClickListener(Advanced advanced) {
        this.advanced = advanced;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Master or unknown mode opens the app activation screen. Any other mode acts on the
        // service directly: it resets activation if the service is activated, and otherwise shows
        // a dialog that has only a No button.
        if (advanced.messenger.getUserMode() != MessengerUserMode.MessengerUserModeMaster && advanced.messenger.getUserMode() != MessengerUserMode.MessengerUserModeUnknown) {
            if (advanced.service.isActivated()) {
                advanced.service.resetActivation();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(advanced);
                builder.setTitle(advanced.getText(R.string.enable_messaging));
                builder.setMessage("Please enable messaging to use this feature");
                builder.setNegativeButton("No", null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            advanced.openAppActivation();
        }
    }
}
