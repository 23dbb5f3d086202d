package uk.vallaren.connect.messenger.activity;

import android.view.View;

/**
 * Forwards a view click to AppActivation.openRegistration().
 */
class AppActivationSecondButtonListener implements View.OnClickListener {
    final AppActivation activity;

    AppActivationSecondButtonListener(AppActivation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRegistration();
    }
}
