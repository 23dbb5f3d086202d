/*
 * Builds a one-packet request for one setting, named by a two-byte parameter id sent big-endian,
 * followed by a CRC16 in a 20-byte buffer.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for get parameter command.
 * CMD(char), ID(5 bytes), Sub-command, Setting ID (short), CRC16(short)
 */
public class GetParameterCommand extends Command {
    short parameterId;

    public GetParameterCommand(long id, short seq, short parameterId) {
        super(CommandType.R7CommandTypeGetParameter, id, seq);

        this.parameterId = parameterId;
        ArrayList pkts = new ArrayList();
        pkts.add(buildPacket());

        this.packets = pkts;
    }

    private byte[] buildPacket() {
        // The bytes before the checksum are 2 + 1 + 5 + 1 + 2 = 11; for example, parameter id 258
        // is sent as 01 02.
        short len = (short)11;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());
        msg.putShort(parameterId);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
