/*
 * Broadcast receiver for SituationRequester. A GPS position update ends the wait and creates a
 * request from that location, and a disconnect ends the wait and leaves the screen.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

class SituationReceiver extends BroadcastReceiver {
    final SituationRequester requester;

    SituationReceiver(SituationRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (intent.getAction().equals("uk.vallaren.connect.TMGpsPositionUpdatedNotification")) {
            Bundle bundle = intent.getExtras();
            Location location = (Location) bundle.get("LOCATION");
            location.toString();
            // Positions arriving while the wait dialog is not showing are ignored.
            if (requester.waitDialog.isShowing()) {
                requester.cancelWait();
                requester.createRequest(location);
            }
        }

        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            requester.cancelWait();
            requester.onBackPressed();
        }
    }

}
