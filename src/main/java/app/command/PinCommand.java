/*
 * Builds a one-packet frame carrying an old and a new PIN, each as a big-endian short, followed by
 * a CRC16 in a zero-padded 20-byte buffer.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for pin command.
 * CMD(char), ID(5 bytes), Sub-command, old pin (short), new pin(short), CRC16(short)
 */
public class PinCommand extends Command {
    public PinCommand(long id, short seq, short oldPin, short newPin) {
        super(CommandType.R7CommandTypePin, id, seq);

        ArrayList pkts = new ArrayList();
        pkts.add(buildPacket(oldPin, newPin));

        this.packets = pkts;
    }

    private byte[] buildPacket(short oldPin, short newPin) {
        // The 9 header bytes plus two 2-byte PIN fields give 13; with the checksum the frame uses
        // 15 of the 20 bytes.
        short len = (short)13;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());
        msg.putShort(oldPin);
        msg.putShort(newPin);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
