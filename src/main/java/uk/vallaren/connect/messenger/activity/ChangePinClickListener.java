package uk.vallaren.connect.messenger.activity;

import android.view.View;

class ChangePinClickListener implements View.OnClickListener {
    final ChangePin pin;

    ChangePinClickListener(ChangePin pin) {
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {
        // Forwards a view click to the activity's savePin().
        pin.savePin();
    }
}
