/*
 * Opens a tapped outbox or sent message in the message viewer. The message is looked up by the
 * same group and child positions that the adapter uses. It is handed over through the messenger
 * manager's shared multiPartMessage field rather than through the intent, so that field must be
 * set before the viewer starts.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import messaging.Message;
import messaging.TextMessage;
import app.messenger.MessengerManager;
import uk.vallaren.connect.messenger.R;

class OutboxChildClickListener implements ExpandableListView.OnChildClickListener {
    final Outbox outbox;

    OutboxChildClickListener(Outbox outbox) {
        this.outbox = outbox;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        MessengerManager messenger = MessengerManager.getInstance();
        Message message = null;
        // Group 0 is the outbox, and any other group is treated as sent items.
        if (groupPosition == 0) {
            message = messenger.getOutbox().get(childPosition);
        } else {
            message = messenger.getSentItems().get(childPosition);
        }
        // Location messages and any other non-text types are not opened, but the click is still
        // reported as handled.
        if (message instanceof TextMessage) {
            messenger.multiPartMessage = (TextMessage) message;
            Intent intent = new Intent(outbox.getActivity(), ViewMessage.class);
            outbox.startActivity(intent);
            outbox.getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

        return true;
    }
}
