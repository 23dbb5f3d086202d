/*
 * Closes the parameter editor through its back handling when a disconnect broadcast arrives, so it
 * does not remain open for a missing device. Other actions are ignored.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EditParameterDisconnectReceiver extends BroadcastReceiver {
    final EditParameter editParameter;

    EditParameterDisconnectReceiver(EditParameter editParameter) {
        this.editParameter = editParameter;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            this.editParameter.onBackPressed();
        }
    }
}
