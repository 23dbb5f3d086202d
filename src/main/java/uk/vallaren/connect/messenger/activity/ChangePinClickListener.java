package uk.vallaren.connect.messenger.activity;

import android.view.View;

class ChangePinClickListener implements View.OnClickListener {
    final ChangePin changePin;

    ChangePinClickListener(ChangePin changePin) {
        this.changePin = changePin;
    }

    @Override
    public void onClick(View v) {
        // Forwards a view click to the activity's savePin().
        changePin.savePin();
    }
}
