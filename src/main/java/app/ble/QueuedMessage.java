package app.ble;

import device.r7.status.CommandType;

/**
 * One outgoing packet waiting in MessageQueue, with its id, sequence, timeout and type. sent
 * starts false and is the only field that changes later. The payload array is kept as given, not
 * copied.
 */
public class QueuedMessage {

    private int sequence;
    private CommandType type;
    private byte[] payload;
    private Boolean sent;
    private short messageId;
    private int timeout;

    /**
     * @param packet the packet data
     * @param id packet message id
     * @param seq packet sequence
     * @param duration packet timeout
     * @param notificationType the notification type
     */
    public QueuedMessage(byte[] packet, short id, int seq, int duration, CommandType notificationType){
       this.payload = packet;
       this.messageId = id;
       this.sequence = seq;
       this.timeout = duration;
       this.type = notificationType;
       this.sent = Boolean.valueOf(false);
    }

    public int getSequence(){
        return sequence;
    }

    public CommandType getType(){
        return type;
    }

    public byte[] getPayload(){
        return payload;
    }

    public Boolean getSent(){
        return sent;
    }

    public short getMessageId(){
        return messageId;
    }

    public int getTimeout(){
        return timeout;
    }

    public void setSent(Boolean flag){
        sent = flag;
    }
}
