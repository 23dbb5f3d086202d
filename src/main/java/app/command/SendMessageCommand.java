/*
 * Builds a send-message frame listing a name, an address, the literal "Android Device" and the
 * Build.MODEL string, separated by 0xFF bytes. The frame is sized to its content and split into
 * 20-byte packets.
 */
package app.command;

import android.os.Build;

import java.nio.ByteBuffer;

import app.ble.Crc16;
import device.r7.status.CommandType;

/**
 * Generate message packets for send message command.
 * CMD(char), ID(5 bytes), b0, Msg-id(short), Sub-command(char), b3, Name(n), b255,
 * Address(n), b255, "Android Device"(n), b255, Model(n), CRC16(short)
 */
public class SendMessageCommand extends Command {
    private String name;
    private String address;

    public SendMessageCommand(long id, short seq, String name, String address, short messageId) {
        super(CommandType.R7CommandTypeSendMessage, id, seq);

        this.name = name;
        this.address = address;
        this.messageId = messageId;
        this.data = buildPacket();
        this.packets = splitIntoPackets();
    }

    private byte[] buildPacket() {
        String model = Build.MODEL;
        model.trim();
        // The length is 30 fixed bytes plus the character counts of name, address and model. The
        // fixed bytes are 13 of header and flags, three separators and the 14-character literal.
        // The buffer is filled from getBytes(), so the sizes agree only when each character
        // encodes to one byte.
        int len = 14 + this.name.length() + 16 + this.address.length() + model.length();
        ByteBuffer msg = ByteBuffer.allocate(len + 2);

        // Header
        msg.putShort((short) len);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put((byte) 0);
        msg.putShort(messageId);

        // Body
        msg.put(getSubCommand());
        msg.put((byte) 3);
        msg.put(this.name.getBytes());
        msg.put((byte) 0xFF);
        msg.put(this.address.getBytes());
        msg.put((byte) 0xFF);
        msg.put("Android Device".getBytes());
        msg.put((byte) 0xFF);
        msg.put(model.getBytes());

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), (short)len));

        return msg.array();
    }
}
