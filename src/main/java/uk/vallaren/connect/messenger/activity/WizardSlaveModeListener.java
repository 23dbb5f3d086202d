/*
 * Dialog button handler that sets the shared manager's user mode to slave, then opens the home
 * screen through the wizard; the button index is not used.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import app.messenger.MessengerManager;
import app.messenger.MessengerUserMode;

class WizardSlaveModeListener implements DialogInterface.OnClickListener {

    final Wizard wizard;

    WizardSlaveModeListener(Wizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessengerManager messengerManager = MessengerManager.getInstance();
        messengerManager.setUserMode(MessengerUserMode.MessengerUserModeSlave);
        wizard.openHome();
    }
}
