/*
 * Forwards the extras of every broadcast it receives to the compose screen's
 * onMessageStatusUpdated, without checking the action.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ComposeReceiver extends BroadcastReceiver
{
    final Compose compose;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        compose.onMessageStatusUpdated(intent.getExtras());
    }

    ComposeReceiver(Compose compose)
    {
        this.compose = compose;
    }
}
