package app.command;

import java.nio.ByteBuffer;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for get log information command.
 * CMD(char), ID(5 bytes), Sub-command(char), Log Name (12 bytes), 0(char)
 */
public class GetLogIndexCommand extends Command {
    public GetLogIndexCommand(long id, short seq, String logName) {
        super(CommandType.R7CommandTypeGetLogIndex, id, seq);

        this.data = buildPacket(logName);
        this.packets = splitIntoPackets();
    }

    private byte[] buildPacket(String logName) {
        // 22 = 9 header bytes, the 12-byte name and the zero byte. The 24-byte buffer adds the CRC
        // and splits into two packets, the second zero-padded.
        short len = 22;
        ByteBuffer msg = ByteBuffer.allocate(24);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());

        // Body
        msg.put(encodeString(logName));
        msg.put((byte) 0);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
