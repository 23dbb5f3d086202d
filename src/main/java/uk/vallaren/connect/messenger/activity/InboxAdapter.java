/*
 * Supplies inbox list rows straight from the shared inbox state, reading the message list by
 * position on every call instead of keeping a copy. Each row is set bold when unread and normal
 * otherwise, and gets its date formatted by the state. It is then filled from either a text
 * message's display name and preview or a location report's distance, time and coordinates. The
 * message itself is stored as the row view's tag.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import messaging.DecodedLocationMessage;
import messaging.Message;
import messaging.TextMessage;
import app.messenger.model.MessageReadStatus;

class InboxAdapter extends BaseAdapter {

    final Inbox inbox;
    private final LayoutInflater inflater;

    public InboxAdapter(Inbox inbox) {
        this.inbox = inbox;
        inflater = (LayoutInflater) inbox.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // getCount and getView read the same state list, so a position from the list view maps
        // directly to a message at that index.
        return inbox.state.getInbox().size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        Message message = inbox.state.getInbox().get(index);

        // A recycled row view is reused as it is; only a null view causes a new inflation.
        if (view == null)
            view = inflater.inflate(2131296335, parent, false);
        TextView subTitle = (TextView) view.findViewById(2131165416);
        TextView title = (TextView) view.findViewById(2131165414);
        TextView text = (TextView) view.findViewById(2131165378);
        final ImageView status = (ImageView) view
                .findViewById(2131165325);
        final TextView locationText = (TextView) view.findViewById(2131165436);
        view.setTag(message);

        //different style for read / unread messages
        if (message.getReadStatus() == MessageReadStatus.MessageReadStatusUnRead) {
            subTitle.setTypeface(null, Typeface.BOLD);
            title.setTypeface(null, Typeface.BOLD);
            text.setTypeface(null, Typeface.BOLD);
        } else {
            subTitle.setTypeface(null, Typeface.NORMAL);
            title.setTypeface(null, Typeface.NORMAL);
            text.setTypeface(null, Typeface.NORMAL);
        }

        // The location text and the status icon are reset on every bind, because a recycled row
        // may still show values from an earlier message.
        locationText.setText("");
        status.setVisibility(View.INVISIBLE);

        subTitle.setText(inbox.state.formatDate(message.getDate()));

        if (message instanceof TextMessage) {
            title.setText(((TextMessage) message).getDisplayName(false));
            text.setText(((TextMessage) message).getPreview());
        }
        else if(message instanceof DecodedLocationMessage) {
            title.setText("Situation Awareness Report");
            // The text is built as distance, a slash, time, then a line break and the coordinates,
            // giving a two-line preview.
            text.setText(((DecodedLocationMessage) message).getDistanceText() + " / " + ((DecodedLocationMessage) message).getTimeText() + "\n" + ((DecodedLocationMessage) message).getCoordinatesText());
        }
        return view;
    }
}
