/*
 * Builds a one-packet action-request frame whose body is a single byte holding the action type,
 * followed by a CRC16 in a 20-byte buffer.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.ble.Crc16;
import device.r7.status.CommandActionRequestType;
import device.r7.status.CommandType;

/**
 * Generate message packets for a user action request command.
 * CMD(char), ID(5 bytes), Sub-command(char), Action type(char)
 */
public class ActionRequestCommand extends Command {
    public ActionRequestCommand(long id, short seq, CommandActionRequestType actionType) {
        super(CommandType.R7CommandTypeActionRequest, id, seq);

        ArrayList pkts = new ArrayList();
        pkts.add(buildPacket(actionType));

        this.packets = pkts;
    }

    private byte[] buildPacket(CommandActionRequestType actionType) {
        short len = (short) 10;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());
        // The wire value is the enum ordinal, so reordering the CommandActionRequestType constants
        // changes what is sent; for example, the third constant is sent as 2.
        msg.put((byte) actionType.ordinal());

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
