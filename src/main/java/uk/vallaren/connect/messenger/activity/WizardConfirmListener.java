/*
 * Dialog button handler that sets the wizard's registered flag before calling openActivation, so
 * the flag is already true when activation opens.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class WizardConfirmListener implements DialogInterface.OnClickListener {
    final Wizard wizard;

    WizardConfirmListener(Wizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.wizard.registered = true;
        this.wizard.openActivation();
    }
}
