/*
 * Starts waiting for a location through SituationRequester.startLocationWait() when its view is
 * clicked.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;

class SituationRequestClickListener implements View.OnClickListener {
    final SituationRequester requester;

    SituationRequestClickListener(SituationRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onClick(View v) {
        requester.startLocationWait();
    }
}
