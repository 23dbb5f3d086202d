/*
 * Base for a message made of numbered parts: setPart places each part at its index and claims it
 * for this message, and getPart finds one by part id. The instance initializer gives every message
 * an inbound, pending, unread state of unknown completeness, dated when it is created, with no
 * parts.
 */
package messaging;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.messenger.model.MessageCompleteness;
import app.messenger.model.MessageDirection;
import app.messenger.model.MessageEncoding;
import app.messenger.model.MessageReadStatus;
import device.r7.status.MessageStatus;

public abstract class Message {
    protected MessageCompleteness completeness;
    protected Date date;
    protected MessageDirection direction;
    protected MessageEncoding encoding;
    protected short messageId;
    protected MessageStatus status;
    protected long timestamp;
    protected String text;
    protected MessageReadStatus readStatus;
    protected ArrayList parts;
    protected int partCount;

    {
        timestamp = 0L;
        messageId = 0;
        direction = MessageDirection.MessageDirectionInbound;
        status = MessageStatus.R7MessageStatusPending;
        readStatus = MessageReadStatus.MessageReadStatusUnRead;
        completeness = MessageCompleteness.MessageCompletenessUnknown;
        date = new Date();
        partCount = 0;
        parts = new ArrayList();
    }

    /**
     * text stays null until setText is called.
     */
    public Message(MessageEncoding messageencoding) {
        encoding = messageencoding;
        text = null;
    }

    /**
     * Any gap below index i is filled with placeholder MessageParts first, so parts can arrive out
     * of order.
     */
    public void setPart(MessagePart messagepart, int i) {
        messagepart.setMessage(this);
        if (i >= parts.size()) {
            // Each filler takes the index it is appended at: with 1 part and i = 3, fillers 1, 2
            // and 3 are added, and slot 3 is then overwritten by the real part.
            for (short partNumber = (short) parts.size(); partNumber <= i; partNumber++) {
                MessagePart filler = new MessagePart();
                filler.setPartNumber(partNumber);
                parts.add(partNumber, filler);
            }

        }
        // Replaces whatever was at index i, whether a filler or an earlier copy of the same part.
        parts.set(i, messagepart);
    }

    public String getText() {
        return text;
    }

    public MessageCompleteness getCompleteness() {
        return completeness;
    }

    public short getMessageId() {
        return messageId;
    }

    public int getPartCount() {
        return partCount;
    }

    public MessageDirection getDirection() {
        return direction;
    }

    public MessageEncoding getEncoding() {
        return encoding;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers change this message.
     */
    public ArrayList getParts() {
        return parts;
    }

    public MessageReadStatus getReadStatus() {
        return readStatus;
    }

    public Date getDate() {
        return date;
    }

    public MessageStatus getStatus() {
        return status;
    }

    /**
     * Scans in index order and returns the first part whose id matches, or null if none does.
     */
    public MessagePart getPart(short partId) {
        for (Iterator iterator = parts.iterator(); iterator.hasNext(); ) {
            MessagePart messagepart = (MessagePart) iterator.next();
            if (messagepart.getPartId() == partId) {
                return messagepart;
            }
        }

        return null;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCompleteness(MessageCompleteness messagecompleteness) {
        completeness = messagecompleteness;
    }

    public void setMessageId(short id) {
        messageId = id;
    }

    public void setDirection(MessageDirection messagedirection) {
        direction = messagedirection;
    }

    public void setEncoding(MessageEncoding messageencoding) {
        encoding = messageencoding;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReadStatus(MessageReadStatus messagereadstatus) {
        readStatus = messagereadstatus;
    }

    public void setDate(Date newDate) {
        date = newDate;
    }

    public void setStatus(MessageStatus messagestatus) {
        status = messagestatus;
    }
}
