/*
 * Keyboard editor action handler that submits the activation form for any action id or key event
 * and always returns true, marking the event as consumed.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class AppActivationEditorListener implements TextView.OnEditorActionListener {

    final AppActivation activation;

    AppActivationEditorListener(AppActivation activation) {
        this.activation = activation;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activation.onSubmit();
        return true;
    }
}
