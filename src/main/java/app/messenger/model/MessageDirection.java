/*
 * Two direction values; cloneValues returns a copy in declaration order.
 */
package app.messenger.model;

public enum MessageDirection {

    MessageDirectionInbound,
    MessageDirectionOutbound;


// Clone array of values()
    public static MessageDirection[] cloneValues() {
        return MessageDirection.values().clone();
    }
}
