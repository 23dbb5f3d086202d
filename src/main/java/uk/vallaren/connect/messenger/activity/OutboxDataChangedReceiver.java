/*
 * Redraws the outbox list on any broadcast received, whatever its action, by telling the outbox
 * adapter that its data changed.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OutboxDataChangedReceiver extends BroadcastReceiver {
    final Outbox outbox;

    OutboxDataChangedReceiver(Outbox outbox) {
        this.outbox = outbox;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        this.outbox.adapter.notifyDataSetChanged();
    }
}
