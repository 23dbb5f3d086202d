/*
 * Parses one received packet into a message id, a total part count, a part number and the payload
 * that follows a 5-byte header, which is the same layout TextMessage.splitIntoParts writes. The
 * whole packet is kept by MessagePart as data, and the payload is a separate copy.
 */
package messaging;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.ble.HexUtil;

public class IncomingMessagePart extends MessagePart {
    private byte[] payload;
    private short messageId;
    private short totalParts = 0;

    public IncomingMessagePart(byte bytes[]) {
        super(bytes);
        // A null packet or one of 5 bytes or fewer keeps an empty payload, with id, total and part
        // number all at 0.
        payload = new byte[0];
        if (bytes != null && bytes.length > 5) {
            ByteBuffer bytebuffer = ByteBuffer.wrap(bytes);
            // Skips the first header byte; its value is not kept.
            bytebuffer.get();
            messageId = HexUtil.toUnsignedShort(bytebuffer.getShort());
            // Casting the signed byte sign-extends it, so counts of 128 and above come out
            // negative.
            totalParts = (short) bytebuffer.get();
            partNumber = (short) bytebuffer.get();
            // Everything after the 5-byte header is payload; DecodedLocationMessage joins these
            // payloads in list order.
            payload = Arrays.copyOfRange(bytes, 5, bytes.length);
        }
    }

    public short getMessageId() {
        return messageId;
    }

    public Short getTotalParts() {
        return totalParts;
    }

    public byte[] getPayload() {
        return payload;
    }

}
