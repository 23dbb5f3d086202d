/*
 * Builds a one-packet send-message frame that acknowledges a message id. Unlike most commands
 * here, a zero byte follows the device ID, and the sub-command byte comes after the message id,
 * followed by a constant 2.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for acknowledgment command.
 * CMD(char), ID(5 bytes), b0, Msg-id(short), Sub-command(char), b2, CRC16(short)
 */
public class AcknowledgeMessageCommand extends Command {
    public AcknowledgeMessageCommand(long id, short seq, short messageId) {
        super(CommandType.R7CommandTypeSendMessage, id, seq);

        this.messageId = messageId;
        ArrayList pkts = new ArrayList();
        pkts.add(buildPacket());

        this.packets = pkts;
    }

    private byte[] buildPacket() {
        // The bytes before the CRC are 2 + 1 + 5 + 1 (zero) + 2 (message id) + 1 (sub-command) + 1
        // (constant) = 13. With the two-byte checksum, the last five of the 20 bytes stay zero.
        short len = 13;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put((byte) 0);
        msg.putShort(messageId);

        // Body
        msg.put(getSubCommand());
        msg.put((byte) 2);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
