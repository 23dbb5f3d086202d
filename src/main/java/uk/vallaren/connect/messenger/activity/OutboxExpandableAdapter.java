/*
 * Shows the messenger's outbox and sent items as a two-group expandable list, with a status icon
 * and status text on every message. Group 0 reads the outbox and group 1 the sent items, both
 * straight from the messenger manager singleton on every call, so counts and rows follow the
 * current lists. Each header shows an empty notice when its group has no messages and expands its
 * group whenever it is drawn.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import messaging.LocationMessage;
import messaging.Message;
import messaging.TextMessage;
import app.messenger.MessengerManager;
import device.r7.status.MessageStatus;
import uk.vallaren.connect.messenger.R;

class OutboxExpandableAdapter extends BaseExpandableListAdapter {
    final Outbox outbox;
    private final MessengerManager messages;
    private final LayoutInflater inflater;

    /**
     * Maps a delivery status to an icon. Received-by-device and transmitted each have their own
     * icon; every other status, including null, falls back to pending.
     */
    private int statusIcon(MessageStatus status) {
        if (status == MessageStatus.R7MessageStatusReceivedByDevice) {
            return R.drawable.ic_status_received;
        }
        if (status == MessageStatus.R7MessageStatusTransmitted) {
            return R.drawable.ic_status_transmitted;
        }
        return R.drawable.ic_status_pending;
    }

    /**
     * Uses the same mapping as statusIcon but returns a text resource, so the icon and the label
     * always agree for a given status.
     */
    private String statusText(MessageStatus status) {
        if (status == MessageStatus.R7MessageStatusReceivedByDevice) {
            return this.outbox.getText(R.string.message_status_received).toString();
        }
        if (status == MessageStatus.R7MessageStatusTransmitted) {
            return this.outbox.getText(R.string.message_status_transmitted).toString();
        }
        return this.outbox.getText(R.string.message_status_pending).toString();
    }

    public OutboxExpandableAdapter(Outbox outbox) {
        super();
        this.outbox = outbox;
        // The inflater and the manager are fetched once. The outbox's getActivity must return a
        // live activity at construction time.
        inflater = (LayoutInflater) outbox.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        messages = MessengerManager.getInstance();
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Message item = null;
        // This lookup mirrors getChildrenCount: position 0 is the outbox and any other group is
        // the sent list, so childPosition must be below the size reported there.
        if (groupPosition == 0) {
            item = messages.getOutbox().get(childPosition);
        } else {
            item = messages.getSentItems().get(childPosition);
        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_inbox, parent, false);
        }
        // The message is stored as the row's tag, so code that holds only the view can get at the
        // message it shows.
        convertView.setTag(item);
        TextView title = (TextView) convertView.findViewById(R.id.list_title);
        // The view found by list_date is filled with the preview below, and the one found by
        // list_detail is filled with the formatted date.
        TextView detail = (TextView) convertView.findViewById(R.id.list_date);
        TextView date = (TextView) convertView.findViewById(R.id.list_detail);
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
        TextView statusText = (TextView) convertView.findViewById(R.id.message_status_text);
        icon.setImageResource(statusIcon(item.getStatus()));

        statusText.setText(statusText(item.getStatus()));
        date.setText(this.messages.formatDate(item.getDate()));
        // A text message shows its display name and preview. A location request shows a fixed
        // title, with distance and time on one line and coordinates on the next. Any other message
        // type gets only its icon, status and date set.
        if (item instanceof TextMessage) {
            TextMessage text = (TextMessage) item;
            title.setText(text.getDisplayName(false));
            detail.setText(text.getPreview());
        } else if (item instanceof LocationMessage) {
            LocationMessage request = (LocationMessage) item;
            title.setText("Situation Awareness Request");
            detail.setText(request.getDistanceText() + " / " + request.getTimeText() + "\n" + request.getCoordinatesText());
        } else {
            return convertView;
        }

        return convertView;
    }

    /**
     * These counts must match the lookups in getChildView, and any group beyond 1 reports no
     * children.
     */
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            return messages.getOutbox().size();
        }
        if (groupPosition == 1) {
            return messages.getSentItems().size();
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getGroupCount() {
        return 2;
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_header_inbox, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.category_title);
        TextView emptyText =  (TextView) convertView.findViewById(R.id.empty_text);
        // Both headers share one layout. The empty notice is hidden when the group has messages;
        // otherwise it is shown with the list-is-empty text.
        if (groupPosition == 0) {
            title.setText(this.outbox.getText(R.string.mobile_category_outbox));
            if (messages.getOutbox().size() != 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setText(this.outbox.getText(R.string.list_is_empty));
                emptyText.setVisibility(View.VISIBLE);
            }

        } else {
            title.setText(this.outbox.getText(R.string.sent_items));
            if (messages.getSentItems().size() != 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setText(this.outbox.getText(R.string.list_is_empty));
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        // The group is expanded again every time its header is drawn.
        this.outbox.listView.expandGroup(groupPosition);
        return convertView;
    }

    /**
     * Every id is 0 and ids are not stable, so the list cannot track rows by id across data
     * changes.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
