/*
 * Base class for one piece of a message, holding its raw bytes plus delivery bookkeeping:
 * timestamp, part id and number, status, created, read and delivered state. Subclasses such as
 * IncomingMessagePart and ContentPart fill partNumber from their own parsing, and
 * TextMessage.addPart links parts back to their message.
 */
package messaging;

import java.util.Date;

import device.r7.status.MessageStatus;

public class MessagePart {
    protected long timestamp;
    protected short partId;
    protected byte[] data;
    /**
     * Back-reference to the owning message; it is null until a message such as TextMessage assigns
     * itself.
     */
    protected Message message;
    protected Date createdDate;
    protected boolean delivered;
    protected Date readDate;
    /**
     * Position of the part within its message, counted from 0; TextMessage.addPart orders parts by
     * this value.
     */
    protected short partNumber;
    protected MessageStatus status;

    {
        timestamp = 0L;
        message = null;
        createdDate = new Date();
        partNumber = 0;
        delivered = false;
        readDate = null;
        // Every new part starts as pending and undelivered, with its created date set to when the
        // object was built.
        status = MessageStatus.R7MessageStatusPending;
    }

    public MessagePart() {
    }

    public MessagePart(byte[] bytes) {
        // Keeps the given array itself, so later changes to that array show up in getData().
        data = bytes;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public short getPartId() {
        return partId;
    }

    public Date getReadDate() {
        return readDate;
    }

    public short getPartNumber() {
        return partNumber;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setCreatedDate(Date date) {
        createdDate = date;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPartId(short id) {
        partId = id;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setDelivered(boolean flag) {
        delivered = flag;
    }

    public void setReadDate(Date date) {
        readDate = date;
    }

    public void setPartNumber(short number) {
        partNumber = number;
    }

    public void setStatus(MessageStatus messagestatus) {
        status = messagestatus;
    }
}
