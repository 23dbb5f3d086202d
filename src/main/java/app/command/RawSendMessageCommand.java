package app.command;

import java.nio.ByteBuffer;

import app.ble.Crc16;
import device.r7.status.CommandType;

/***
 * Generate message packets for a send message command with a fixed device ID and sub-command.
 * CMD(char), ID(5 bytes), Sub-command(char), Msg-id(short), <payload>, CRC16(short)
 */
public class RawSendMessageCommand extends Command {
    /**
     * All 40 id bits set, so getDeviceIdBytes emits five 0xFF bytes.
     */
    private static final long kAllDevices = 0xFFFFFFFFFFL;

    public RawSendMessageCommand(short messageId, byte[] payload) {
        // Sequence 255 makes the sub-command byte 0xFF.
        super(CommandType.R7CommandTypeSendMessage, kAllDevices, (short)255);

        this.messageId = messageId;
        this.payload = payload;
        this.data = buildPacket();
        this.packets = splitIntoPackets();
    }

    public byte[] buildPacket() {
        int payload_length = this.payload.length;
        // Same layout as SendMessageChunkCommand: 11 header bytes plus payload, CRC excluded. No
        // zero byte is ever appended to the payload here.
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
