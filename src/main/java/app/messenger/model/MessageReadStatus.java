/*
 * Read and unread states; cloneValues returns a copy in declaration order.
 */
package app.messenger.model;

public enum MessageReadStatus {

    MessageReadStatusRead,
    MessageReadStatusUnRead;


// Clone array of values()
    public static MessageReadStatus[] cloneValues() {
        return MessageReadStatus.values().clone();
    }
}
