package app.command;

import java.nio.ByteBuffer;

import app.ble.Crc16;
import device.r7.status.CommandType;

/***
 * Generate message packets for a chunk of a message, represented below as <payload>.
 * CMD(char), ID(5 bytes), Sub-command(char), Msg-id(short), <payload>, CRC16(short)
 */
public class SendMessageChunkCommand extends Command {
    public boolean escaped = false;

    public SendMessageChunkCommand(long id,
                                   short seq,
                                   short messageId,
                                   byte[] payload,
                                   boolean scrubPayload) {
        super(CommandType.R7CommandTypeSendMessage, id, seq);

        this.messageId = messageId;
        if (scrubPayload) {
            // Padding is applied only when requested. Otherwise escaped stays false and the
            // payload is sent as given.
            this.payload = escapePayload(payload);
        } else {
            this.payload = payload;
        }
        this.data = buildPacket();
        this.packets = splitIntoPackets();
    }

    // Appends a zero byte when the whole message would exactly fill 20-byte packets
    public byte[] escapePayload(byte[] payload) {
        // 13 is the 11 header bytes plus the CRC. A 27-byte payload gives 40, an exact multiple of
        // 20, so it grows to 28 bytes and the message to 41, three packets.
        if ((payload.length + 13) % 20L == 0L) {
            this.escaped = true;
            byte[] escaped = new byte[payload.length + 1];
            System.arraycopy(payload, 0, escaped, 0, payload.length);
            return escaped;
        } else {
            return payload;
        }
    }

    public byte[] buildPacket() {
        int payload_length = this.payload.length;
        // 11 header bytes plus payload, CRC excluded. The buffer adds 2 for the CRC.
        short packet_length = (short)(11 + payload_length);
        ByteBuffer msg = ByteBuffer.allocate(payload_length + 13);

        // Header
        msg.putShort(packet_length);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());
        msg.putShort(this.messageId);

        // Payload
        msg.put(this.payload);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), packet_length));

        return msg.array();
    }
}
