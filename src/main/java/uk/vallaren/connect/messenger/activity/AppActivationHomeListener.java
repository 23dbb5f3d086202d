/*
 * Dialog button handler that starts the Home activity from the activation screen, building the
 * intent with the application context. The activation screen itself is not finished here.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AppActivationHomeListener implements DialogInterface.OnClickListener {

    final AppActivation activation;

    AppActivationHomeListener(AppActivation activation) {
        this.activation = activation;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activation.getApplicationContext(), Home.class);
        activation.startActivity(intent);
    }
}
