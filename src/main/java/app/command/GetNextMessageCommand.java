/*
 * Builds a one-packet request for the next message. It holds the nine header bytes counted by the
 * length field and a CRC16, in a zero-padded 20-byte buffer.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for get next message command.
 * CMD(char), ID(5 bytes), Sub-command, CRC16(short)
 */
public class GetNextMessageCommand extends Command {
    public GetNextMessageCommand(long id, short seq) {
        super(CommandType.R7CommandTypeGetNextMessage, id, seq);

        // The single packet is added directly, not through splitIntoPackets, so data keeps its
        // one-byte default.
        ArrayList pkts = new ArrayList();
        pkts.add(buildPacket());

        this.packets = pkts;
    }

    private byte[] buildPacket() {
        short len = (short) 9;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
