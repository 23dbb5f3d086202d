/*
 * Dialog button handler that makes the activation screen act as if the user pressed back, so
 * dismissal follows its normal back navigation.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AppActivationBackListener implements DialogInterface.OnClickListener {

    final AppActivation activation;

    AppActivationBackListener(AppActivation activation) {
        this.activation = activation;
    }

    public void onClick(DialogInterface dialog, int which) {
        activation.onBackPressed();
    }
}
