/*
 * Builds a GPRS configuration frame made of a key byte, a length byte and the given data, and
 * splits it into 20-byte packets.
 */
package app.command;

import java.nio.ByteBuffer;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for setting gprs config.
 * CMD(char), ID(5 bytes), Sub-command, Key (char), length, data, CRC16(short)
 */
public class SetGprsConfigCommand extends Command {
    public SetGprsConfigCommand(long id, short seq, int key, byte[] gprsData) {
        super(CommandType.R7CommandTypeSetGprsConfig, id, seq);

        this.data = buildPacket((byte) key, gprsData);
        this.packets = splitIntoPackets();
    }

    private byte[] buildPacket(byte key, byte[] data) {
        // The buffer is at least 20 bytes. For example, 3 data bytes give length 14 in a 20-byte
        // buffer, while 10 bytes give length 21 in a 23-byte buffer and two packets.
        int packetSize = Math.max(20, 13 + data.length);
        short len = (short) (11 + data.length);
        ByteBuffer msg = ByteBuffer.allocate(packetSize);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());

        // Body
        msg.put(key);
        msg.put((byte) data.length);
        msg.put(data);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
