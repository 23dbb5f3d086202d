/*
 * Builds a one-packet delete-message frame carrying the message id, which is also kept for
 * getMessageId. A CRC16 follows, in a zero-padded 20-byte buffer.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for delete message command.
 * CMD(char), ID(5 bytes), Sub-command(char), Msg-id(short), CRC16(short)
 */
public class DeleteMessageCommand extends Command {
    public DeleteMessageCommand(long id, short seq, short messageId) {
        super(CommandType.R7CommandTypeDeleteMessage, id, seq);

        this.messageId = messageId;

        ArrayList pkts = new ArrayList();
        pkts.add(buildPacket());

        this.packets = pkts;
    }

    private byte[] buildPacket() {
        // The bytes before the checksum are 2 + 1 + 5 + 1 + 2 = 11, so with the CRC the frame uses
        // 13 of the 20 bytes.
        short len = (short) 11;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());
        msg.putShort(messageId);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
