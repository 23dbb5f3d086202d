/*
 * Builds a one-packet acknowledge-message-status frame. It holds the length, the type code, five
 * device ID bytes, the sub-command and the message id, followed by a CRC16, in a zero-padded
 * 20-byte buffer.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for acknowledge command.
 * CMD(char), ID(5 bytes), Sub-command, msg-id(short), CRC16(short)
 */
public class AcknowledgeCommand extends Command {
    public AcknowledgeCommand(long id, short seq, short msgId) {
        super(CommandType.R7CommandTypeAcknowledgeMessageStatus, id, seq);

        ArrayList packets = new ArrayList();
        packets.add(buildPacket(msgId));

        this.packets = packets;
    }

    private byte[] buildPacket(short msgId) {
        // The length counts every byte before the checksum, including the length field itself: 2 +
        // 1 + 5 + 1 + 2 = 11.
        short len = (short) 11;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());
        msg.putShort(msgId);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
