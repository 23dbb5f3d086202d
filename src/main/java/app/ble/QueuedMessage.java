package app.ble;

import device.r7.status.CommandType;

/**
 * One outgoing packet waiting in MessageQueue, with its id, sequence, packet count and type. sent
 * starts false and is the only field that changes later. The payload array is kept as given, not
 * copied.
 */
public class QueuedMessage {

    private int sequence;
    private CommandType type;
    private byte[] payload;
    private Boolean sent;
    private short messageId;
    private int packetCount;

    /**
     * @param packet the packet data
     * @param id packet message id
     * @param seq packet sequence
     * @param packetCount number of packets in the command
     * @param type the command type
     */
    public QueuedMessage(byte[] packet, short id, int seq, int packetCount, CommandType type){
       this.payload = packet;
       this.messageId = id;
       this.sequence = seq;
       this.packetCount = packetCount;
       this.type = type;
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

    public int getPacketCount(){
        return packetCount;
    }

    public void setSent(Boolean flag){
        sent = flag;
    }
}
