package messaging;

import app.messenger.model.MessageEncoding;

public class EmptyMessage extends Message2 {
    public EmptyMessage(MessageEncoding messageencoding) {
        super(messageencoding);
    }
}
