/*
 * Editor action listener that submits the PIN field's text through Unlock.submitPin for any
 * keyboard action.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class UnlockEditorActionListener implements TextView.OnEditorActionListener {
    final Unlock unlock;

    UnlockEditorActionListener(final Unlock unlock) {
        this.unlock = unlock;
    }

    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        unlock.submitPin(unlock.pinField.getText().toString());
        // Returning true consumes the action, so the keyboard's default handling doesn't run.
        return true;
    }
}
