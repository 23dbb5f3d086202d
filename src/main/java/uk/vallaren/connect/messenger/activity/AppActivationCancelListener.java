/*
 * Restarts activation through AppActivation.startActivation() whenever its dialog button is
 * pressed; which button was pressed is ignored.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AppActivationCancelListener implements DialogInterface.OnClickListener {
    final AppActivation activity;

    AppActivationCancelListener(AppActivation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivation();
    }
}
