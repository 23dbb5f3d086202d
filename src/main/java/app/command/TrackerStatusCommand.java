/*
 * Builds the tracker status request: nine header bytes and one zero body byte, counted by the
 * length 10, plus a CRC16, all in one 20-byte packet.
 */
package app.command;

import java.nio.ByteBuffer;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for device status command.
 * CMD(char), ID(5 bytes), Sub-command(char), CRC16(short)
 */
public class TrackerStatusCommand extends Command {
    public TrackerStatusCommand(long id, short seq) {
        super(CommandType.R7CommandTypeTrackerStatus, id, seq);

        // This class sets data and lets splitIntoPackets produce the single packet; the other
        // one-packet commands add their frame directly.
        this.data = buildPacket();
        this.packets = splitIntoPackets();
    }

    private byte[] buildPacket() {
        short len = (short) 10;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());

        // Body
        msg.put((byte) 0);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
