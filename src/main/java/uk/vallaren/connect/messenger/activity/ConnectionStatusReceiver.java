/*
 * Receives broadcasts for the Logz screen and turns each known action into one call on it: a lost
 * connection, an updated view, a finished upload, or an upload that needs internet.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectionStatusReceiver extends BroadcastReceiver {
    final Logz logz;

    ConnectionStatusReceiver(Logz logz) {
        this.logz = logz;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Each action is tested on its own rather than in an else chain. The strings all differ,
        // so at most one branch runs for an intent, and unknown actions do nothing.
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            this.logz.showConnectionLost();
        }
        if (intent.getAction().equals("LGUpdatedNotification")) {
            this.logz.updateView();
        }
        if (intent.getAction().equals("LGErrorNotification")) {
            this.logz.noOp();
        }
        if (intent.getAction().equals("LGCompleteNotification")) {
            this.logz.showUploadComplete();
        }
        if (intent.getAction().equals("LGUploadErrorNotification")) {
            this.logz.showInternetRequired();
        }
    }
}
