/*
 * Builds the log-listing request for a date and a page number. The constructor always asks for
 * page 1, and the 20-byte frame becomes exactly one packet.
 */
package app.command;

import java.nio.ByteBuffer;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for getting logs command.
 * CMD(char), ID(5 bytes), Sub-command(char), Year(char), Month(char), Day(char), Page(char)
 */
public class GetLogListingCommand extends Command {
    public GetLogListingCommand(long id, short seq, int year, int month, int day) {
        super(CommandType.R7CommandTypeGetLogListing, id, seq);

        this.data = buildPacket(year, month, day, 1);
        this.packets = splitIntoPackets();
    }

    public byte[] buildPacket(int year, int month, int day, int pageNo) {
        short len = (short) 13;
        ByteBuffer msg = ByteBuffer.allocate(20);

        // Header
        msg.putShort(len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());

        // Body
        msg.put((byte) (year - 2000));
        msg.put((byte) month);
        msg.put((byte) day);
        msg.put((byte) pageNo);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), len));

        return msg.array();
    }
}
