/*
 * Click handler for the ChangePin screen. It reads the address from supportEmailView at click time
 * and passes it to sendEmail; the clicked view is not read.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;

class SupportEmailClickListener implements View.OnClickListener {
    final ChangePin changePin;

    SupportEmailClickListener(ChangePin changePin) {
        this.changePin = changePin;
    }

    @Override
    public void onClick(View v) {
        // Writes to the support address the screen shows.
        changePin.sendEmail(changePin.supportEmailView.getText().toString());
    }
}
