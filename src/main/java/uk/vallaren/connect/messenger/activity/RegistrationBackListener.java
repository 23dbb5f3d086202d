/*
 * Dialog button handler that sends the registration screen through its normal back-press handling
 * when the button is pressed.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class RegistrationBackListener implements DialogInterface.OnClickListener {
    final Registration registration;

    RegistrationBackListener(Registration registration) {
        this.registration = registration;
    }

    public void onClick (DialogInterface dialog, int which) {
        registration.onBackPressed();
    }
}
