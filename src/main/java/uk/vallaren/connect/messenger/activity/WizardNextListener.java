/*
 * Dialog button handler that continues from the wizard to the home screen, whatever button index
 * is passed.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class WizardNextListener implements DialogInterface.OnClickListener {

    final Wizard wizard;

    WizardNextListener(Wizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.openHome();
    }
}
