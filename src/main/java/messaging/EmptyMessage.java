/*
 * Message subclass that adds nothing beyond the encoding passed to the Message constructor.
 */
package messaging;

import app.messenger.model.MessageEncoding;

public class EmptyMessage extends Message {
    public EmptyMessage(MessageEncoding messageencoding) {
        super(messageencoding);
    }
}
