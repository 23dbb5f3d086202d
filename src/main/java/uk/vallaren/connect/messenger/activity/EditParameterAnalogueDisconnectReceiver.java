/*
 * Closes the analogue parameter editor through its back handling when a disconnect broadcast
 * arrives, so the editor does not stay open for a device that is gone. Other actions are ignored.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EditParameterAnalogueDisconnectReceiver extends BroadcastReceiver {
    final EditParameterAnalogue editParameterAnalogue;

    EditParameterAnalogueDisconnectReceiver(EditParameterAnalogue editParameterAnalogue) {
        this.editParameterAnalogue = editParameterAnalogue;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            this.editParameterAnalogue.onBackPressed();
        }
    }
}
