package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EditParameterDisconnectReceiver extends BroadcastReceiver {
    final EditParameter param;

    EditParameterDisconnectReceiver(EditParameter param) {
        this.param = param;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Leaves the parameter editor when the tracker disconnects. Every other broadcast action
        // is ignored.
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            this.param.onBackPressed();
        }
    }
}
