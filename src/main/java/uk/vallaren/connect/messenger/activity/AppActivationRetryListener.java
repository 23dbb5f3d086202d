/*
 * Retries activation from a dialog button by showing the satellite dialog, then calling
 * service.activateDevice with the activity's stored username and password.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AppActivationRetryListener implements DialogInterface.OnClickListener {
    final AppActivation activation;

    AppActivationRetryListener(AppActivation activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activation.showSatelliteDialog();
        activation.service.activateDevice(activation.username, activation.password);
    }
}
