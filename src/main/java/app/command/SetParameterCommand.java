/*
 * Builds a one-packet frame that writes a value to the setting with the given two-byte id,
 * followed by a CRC16.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for set parameter command.
 * CMD(char), ID(5 bytes), Sub-command, Setting ID (short), Value, CRC16(short)
 */
public class SetParameterCommand extends Command {
    short parameterId;
    byte[] value;

    public SetParameterCommand(long id, short seq, short parameterId, byte[] value) {
        super(CommandType.R7CommandTypeSetParameter, id, seq);

        this.parameterId = parameterId;
        this.value = value;
        ArrayList pkts = new ArrayList();
        pkts.add(buildPacket());

        this.packets = pkts;
    }

    private byte[] buildPacket() {
        // The length grows with the value, but the buffer is fixed at 20 bytes, so the value may
        // be at most 7 bytes. A longer value makes ByteBuffer throw BufferOverflowException; a
        // 4-byte value gives length 15.
        short len = (short) (11 + this.value.length);
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());
        msg.putShort(parameterId);
        msg.put(value);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
