/*
 * Handles a tap on an inbox row: the message at that position is marked read if it was unread,
 * then opened in the screen that matches its type. Text messages reach the message viewer through
 * the shared state's multiPartMessage field. Location reports open the situation map, with their
 * message id passed as the CONVERSATION_ID extra.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import messaging.DecodedLocationMessage;
import messaging.Message;
import messaging.TextMessage;
import app.messenger.model.MessageReadStatus;
import app.messenger.model.MessengerFolder;

class InboxItemClickListener implements AdapterView.OnItemClickListener {

    final Inbox inbox;

    InboxItemClickListener(Inbox inbox) {
        this.inbox = inbox;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Message data = inbox.state.getInbox().get(position);
        //any click marks a message as read
        if (data.getReadStatus() == MessageReadStatus.MessageReadStatusUnRead) {
            // The read flag is changed, and moveToFolder called with the inbox folder, only for
            // unread messages; read ones open without touching the state.
            data.setReadStatus(MessageReadStatus.MessageReadStatusRead);
            inbox.state.moveToFolder(data, MessengerFolder.MessengerFolderInbox);
        }
        //open the view message screen
        if (data instanceof TextMessage) {
            Intent i = new Intent(inbox.getActivity(), ViewMessage.class);
            // The intent carries no extras, so the chosen message reaches the viewer only through
            // this shared field, set before the activity starts.
            inbox.state.multiPartMessage = (TextMessage) inbox.state.getInbox().get(position);
            inbox.startActivity(i);
            inbox.getActivity().overridePendingTransition(2130771980, 2130771982);
        }
        //open the SA map view
        if(data instanceof DecodedLocationMessage) {
            Intent i = new Intent(inbox.getActivity(), SituationMap.class);
            i.putExtra("CONVERSATION_ID", data.getMessageId());
            inbox.startActivity(i);
            inbox.getActivity().overridePendingTransition(2130771980, 2130771982);
        }
    }
}
