/*
 * Turns one received message part into text bytes: only part 0 carries the contacts, so only part
 * 0 has a leading "contacts:" to strip.
 */
package messaging;

import com.google.common.primitives.Bytes;

import java.util.Arrays;

/**
 * One part of a text message: the 5-byte part header (encoding, message id, part count, part
 * index) read as IncomingMessagePart, then its share of the "contacts:text" stream.
 */
public class ContentPart extends IncomingMessagePart {
    public ContentPart(byte[] bytes) {
        super(bytes);
    }

    /**
     * The text's bytes: those after the header, less the contacts and ':' that open the first
     * part; empty for a part not yet received.
     */
    public byte[] getContent() {
        byte[] payload = getPayload();
        // For part 0 with payload "ab:Hi", ':' is at index 2, so start is 3 and the result is
        // "Hi"; with no ':', indexOf gives -1 and start is 0.
        int start = partNumber == 0 ? Bytes.indexOf(payload, (byte) ':') + 1 : 0;
        return Arrays.copyOfRange(payload, start, payload.length);
    }
}
