/*
 * Confirm button for deleting an outbox entry. It removes the message from both the outbox and the
 * sent list, because the item may be in either one, then calls saveInboxItem with it and refreshes
 * the outbox list.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import messaging.Message;
import app.messenger.MessengerManager;

class OutboxDeleteConfirmListener implements DialogInterface.OnClickListener {
    final OutboxDismissCallbacks itemHolder;
    final Message item;

    OutboxDeleteConfirmListener(OutboxDismissCallbacks itemHolder, Message item) {
        this.itemHolder = itemHolder;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {
        MessengerManager messenger = MessengerManager.getInstance();
        messenger.getOutbox().remove(this.item);
        messenger.getSentItems().remove(this.item);
        messenger.saveInboxItem(this.item);
        itemHolder.outbox.adapter.notifyDataSetChanged();
    }

}
