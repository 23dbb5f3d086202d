package messaging;

/**
 * One part of a text message: the 5-byte part header (encoding, message id, part count, part
 * index) read as IncomingMessagePart, then its share of the "contacts:text" stream.
 */
public class ContentPart extends IncomingMessagePart {
    public ContentPart(byte[] bytes) {
        super(bytes);
    }

    /**
     * The bytes after the header; empty for a part not yet received.
     */
    public byte[] getContent() {
        return getPayload();
    }
}
