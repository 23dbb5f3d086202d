/*
 * Message subclass whose partCount is fixed at 1 when it is built.
 */
package messaging;

import app.messenger.model.MessageEncoding;

public class SinglePartMessage extends Message {
    public int counter = 0;

    public SinglePartMessage(MessageEncoding messageencoding) {
        super(messageencoding);
        partCount = 1;
    }
}
