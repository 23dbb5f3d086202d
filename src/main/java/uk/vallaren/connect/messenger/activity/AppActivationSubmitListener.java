/*
 * Editor action handler that runs the activation screen's submit routine for every action id and
 * key event, and returns true to mark the action handled.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class AppActivationSubmitListener implements TextView.OnEditorActionListener {

    final AppActivation activation;

    AppActivationSubmitListener(AppActivation activation) {
        this.activation = activation;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activation.onSubmit();
        return true;
    }
}
