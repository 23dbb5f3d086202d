/*
 * Dialog button handler that deletes one message: it removes the item from the inbox list held by
 * the shared state, persists that item through saveInboxItem, then tells the list adapter to
 * redraw.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import messaging.Message;

class DeleteMessageClickListener implements DialogInterface.OnClickListener {
    final InboxDismissCallbacks parent;
    final Message item;

    DeleteMessageClickListener(InboxDismissCallbacks parent, Message item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Delete
        this.parent.inbox.state.getInbox().remove(item);
        this.parent.inbox.state.saveInboxItem(item);
        this.parent.inbox.messageAdapter.notifyDataSetChanged();
    }
}
