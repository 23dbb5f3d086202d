/*
 * Click listener that submits the current text of the Unlock screen's PIN field through submitPin.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;

class UnlockClickListener implements View.OnClickListener {
    final Unlock unlock;

    UnlockClickListener(final Unlock unlock) {
        this.unlock = unlock;
    }

    public void onClick(final View v) {
        unlock.submitPin(unlock.pinField.getText().toString());
    }
}
