/*
 * List adapter for the message detail screen, reading from the ViewMessage activity it was given.
 * Three header rows show the correspondent, date and status. After them comes either one row with
 * the whole body, when the message is complete, or one row per content part. Every call inflates a
 * new row rather than reusing the given view, and the text chosen for the row is written at the
 * end of getView.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import app.messenger.EncodingUtil;
import app.messenger.model.MessageCompleteness;
import app.messenger.model.MessageDirection;
import device.r7.status.MessageStatus;
import messaging.ContentPart;

import java.nio.charset.Charset;

class MessageDetailAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    final ViewMessage viewer;

    public MessageDetailAdapter(ViewMessage viewer) {
        this.viewer = viewer;
        this.inflater = (LayoutInflater) viewer.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // With no message loaded the list is empty, so getView is not asked for a row that would
        // dereference it.
        if(viewer.message != null) {
            if (viewer.message.getCompleteness() == MessageCompleteness.MessageCompletenessFull) {
                return 4; // Correspondent | Date | Status | Message
            } else {
                // For example a message in three parts yields 6 rows: indices 0 to 2 are headers
                // and 3 to 5 map to parts 0 to 2.
                return 3 + viewer.message.getParts().size(); // Correspondent | Date | Status | parts
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        CharSequence text;
        TextView fieldName;
        // Header rows share one layout and differ only in the label prefix, chosen by message
        // direction.
        if(i<=2) {
            row = inflater.inflate(2131296320, viewGroup, false);
            fieldName = ((TextView) row.findViewById(2131165436));
            switch (i) {
                case 0:
                    // Sender or recipient
                    if(viewer.message.getDirection() == MessageDirection.MessageDirectionInbound) {
                        text = viewer.getText(2131493176) + ": " + viewer.message.getSender(true);
                    } else {
                        text = viewer.getText(2131493383) + ": " + viewer.message.getSender(true);
                    }
                    break;
                case 1:
                    // Date
                    if(viewer.message.getDirection() == MessageDirection.MessageDirectionInbound) {
                        text = viewer.getText(2131493308) + ": " + viewer.message.getDate();
                    } else {
                        text = viewer.getText(2131493343) + ": " + viewer.message.getDate();
                    }
                    break;
                case 2:
                    // Status

                    MessageStatus status = viewer.message.getStatus();

                    // Received status is split by completeness, so a fully received message and
                    // one still missing parts show different labels.
                    if (status == MessageStatus.R7MessageStatusPending) {
                        text = viewer.getText(2131493360);
                    } else if (status == MessageStatus.R7MessageStatusReceivedByDevice) {
                        text = viewer.getText(2131493358);
                    } else if (status == MessageStatus.R7MessageStatusTransmitted) {
                        text = viewer.getText(2131493359);
                    } else if (status == MessageStatus.R7MessageStatusReceived) {
                        if(viewer.message.getCompleteness() == MessageCompleteness.MessageCompletenessFull) {
                            text = viewer.getText(2131493356);
                        } else {
                            text = viewer.getText(2131493357);
                        }
                    } else {
                        // Unknown status: leave the row as inflated
                        return row;
                    }
                    break;
                default:
                    return row;
            }
        } else {
            row = inflater.inflate(2131296321, viewGroup, false);
            // The body row uses a selectable EditText, assigned to the TextView variable so the
            // shared setText at the end serves both layouts.
            fieldName = ((EditText) row.findViewById(2131165455));
            fieldName.setTextIsSelectable(true);

            if (viewer.message.getCompleteness() == MessageCompleteness.MessageCompletenessFull) {
                // Full message body
                text = "" + viewer.message.getFullText();
            } else {
                // Part
                Charset c = EncodingUtil.getCharset(viewer.message.getEncoding());
                ContentPart part = (ContentPart) viewer.message.getParts().get(i - 3);

                // Default
                int color = Color.WHITE;

                // An empty content array marks a part still to arrive; it shows a placeholder on a
                // light grey background, while received parts get white.
                if (part.getContent().length == 0) {
                    // Part not yet received
                    text = viewer.getText(2131493063);
                    color = Color.parseColor("#EEEEEE");
                } else {
                    // Normal
                    text = new String(part.getContent(), c);
                }

                // The background is set on every part row, because rows are freshly inflated on
                // each call.
                row.setBackgroundColor(color);
            }
        }

        fieldName.setText(text);
        return row;
    }
}
