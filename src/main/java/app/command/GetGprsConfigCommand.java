/*
 * Builds the single packet that asks the tracker for its GPRS settings; the constructor stores it
 * as the command's only packet.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate a packet CMD(char), DeviceId(5 byte), subId(char), CRC16(short) for get gprs config command.
 */
public class GetGprsConfigCommand extends Command {
    public GetGprsConfigCommand(long id, short seq) {
        super(CommandType.R7CommandTypeGetGprsConfig, id, seq);

        ArrayList pkts = new ArrayList();
        pkts.add(buildPacket());

        this.packets = pkts;
    }

    private byte[] buildPacket() {
        // 9 is the header the CRC covers: 2 length bytes, 1 type byte, 5 device id bytes and 1
        // subcommand byte, when the id is 5 bytes.
        short len = (short)9;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        // The whole 20-byte array is returned: big-endian CRC at bytes 9 and 10, zeros after it.
        return msg.array();
    }
}
