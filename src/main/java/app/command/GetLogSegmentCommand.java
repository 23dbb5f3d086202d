/*
 * Requests the part of a named log that starts at a byte offset. The 40-byte buffer holds a
 * 28-byte frame when the name fits in 12 bytes, and it is split into two 20-byte packets, the
 * second ending in zeros.
 */
package app.command;

import java.nio.ByteBuffer;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for get log segment command.
 * CMD(char), ID(5 bytes), Sub-command(char), Log Name (12 bytes), 0(char), Offset(int)
 */
public class GetLogSegmentCommand extends Command {
    public GetLogSegmentCommand(long id, short seq, String logName, int offset) {
        super(CommandType.R7CommandTypeGetLogSegment, id, seq);

        this.data = buildPacket(logName, offset);
        this.packets = splitIntoPackets();
    }

    public byte[] buildPacket(String logName, int offset) {
        short len = (short) 26;
        ByteBuffer msg = ByteBuffer.allocate(40);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());

        // Body
        msg.put(encodeString(logName));
        msg.put((byte) 0);
        // The offset is sent big-endian, so 74565 (0x00012345) becomes 00 01 23 45.
        msg.put((byte) ((offset >> 24) & 0xFF));
        msg.put((byte) ((offset >> 16) & 0xFF));
        msg.put((byte) ((offset >> 8) & 0xFF));
        msg.put((byte) (offset & 0xFF));

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
