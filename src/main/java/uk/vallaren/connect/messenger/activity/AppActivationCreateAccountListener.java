/*
 * Holds the AppActivation screen it belongs to, so a tap on any view this listener is set on runs
 * openRegistration on that screen; the tapped view is not read.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;

/**
 * Forwards a view click to AppActivation.openRegistration().
 */
class AppActivationCreateAccountListener implements View.OnClickListener {
    final AppActivation activity;

    AppActivationCreateAccountListener(AppActivation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRegistration();
    }
}
