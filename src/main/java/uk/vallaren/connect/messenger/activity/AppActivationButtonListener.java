/*
 * Forwards a click on its view to AppActivation.onSubmit(), whichever view was clicked.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;

class AppActivationButtonListener implements View.OnClickListener {
    final AppActivation activity;

    AppActivationButtonListener(AppActivation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmit();
    }
}
