/*
 * Click handler that starts a registration attempt on the registration screen each time the
 * attached view is tapped.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;

class RegistrationClickListener implements View.OnClickListener {

    final Registration registration;

    RegistrationClickListener(Registration registration) {
        this.registration = registration;
    }

    public void onClick (View view) {
        registration.attemptRegistration();
    }
}
