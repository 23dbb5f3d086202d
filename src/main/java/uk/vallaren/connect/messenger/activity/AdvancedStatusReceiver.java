/*
 * Updates the Advanced screen from device broadcasts. A disconnect shows an error and refreshes, a
 * connect rechecks the unlock state, and an unlock update refreshes the list. A sent command shows
 * a subtitle that ClearSubtitleRunnable removes one second later.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class AdvancedStatusReceiver extends BroadcastReceiver {
    final Advanced advanced;

    AdvancedStatusReceiver(Advanced advanced) {
        this.advanced = advanced;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            this.advanced.showErrorAndRefresh();
        }
        if (intent.getAction().equals("uk.vallaren.connect.TMConnectedNotification")) {
            this.advanced.handleUnlockState();
        }
        if (intent.getAction().equals("uk.vallaren.connect.TMUnlockUpdateNotification")) {
            this.advanced.refreshList();
        }
        if (intent.getAction().equals("uk.vallaren.connect.TMCommandSentNotification")) {
            this.advanced.getActionBar().setSubtitle(this.advanced.getText(2131493318));
            // new Handler() binds to the looper of the thread running onReceive, so the subtitle
            // is cleared on that thread after 1000 ms.
            new Handler().postDelayed(new ClearSubtitleRunnable(this), 1000);
        }
    }
}
