/*
 * Holds one AppActivation screen. The dialog and the button index are not read, so the same
 * handler behaves identically on any button it is set on.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AppActivationSatelliteBackListener implements DialogInterface.OnClickListener {
    final AppActivation activation;

    AppActivationSatelliteBackListener(AppActivation activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog button acts like the back key on the activation screen.
        activation.onBackPressed();
    }
}
