/*
 * Bridges the Inbox list's swipe gestures to a delete prompt. The swipe helper asks canDismiss,
 * then passes the swiped row's data to onItemDismissed. That method opens a dialog whose positive
 * button carries this callback object and the Message into DeleteMessageClickListener.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.widget.ListView;

import app.messenger.DismissCallbacks;
import messaging.Message;

/**
 * Swipe-to-dismiss callbacks for Inbox. Every row can be swiped, and a swipe only asks for
 * confirmation. DeleteMessageClickListener does the removal.
 */
class InboxDismissCallbacks implements DismissCallbacks {
    final Inbox inbox;

    InboxDismissCallbacks(Inbox inbox) {
        this.inbox = inbox;
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onItemDismissed(ListView listView, Object itemData) {
        // The row data must be a Message or the cast throws ClassCastException. The dialog texts
        // come from string resource ids, and the negative button has no listener, so pressing it
        // only closes the dialog and nothing is removed.
        Message item = (Message) itemData;

        // A null item shows no prompt.
        if (item != null) {
            // Prompt delete
            new AlertDialog.Builder(inbox.getContext())
                    .setTitle(inbox.getString(2131493284))
                    .setMessage(inbox.getString(2131493054))
                    .setNegativeButton(inbox.getString(2131493268), null)
                    .setPositiveButton(inbox.getString(2131493426), new DeleteMessageClickListener(InboxDismissCallbacks.this, item))
                    .create()
                    .show();
        }
    }

    /**
     * Batch dismissals do nothing here.
     */
    @Override
    public void onItemsDismissed(ListView listView, int[] itemIds) {

    }
}
