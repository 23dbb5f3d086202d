package uk.vallaren.connect.messenger.activity;

import android.view.View;

class SupportEmailClickListener implements View.OnClickListener {
    final ChangePin pin;

    SupportEmailClickListener(ChangePin pin) {
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {
        // Writes to the support address the screen shows.
        pin.sendEmail(pin.supportEmailView.getText().toString());
    }
}
