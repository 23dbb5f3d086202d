/*
 * Two encoding values; cloneValues returns a modifiable copy in declaration order.
 */
package app.messenger.model;

public enum MessageEncoding {

    MessageEncodingLatin1,
    MessageEncodingWindows1251;


// Clone array of values()
    public static MessageEncoding[] cloneValues() {
        return MessageEncoding.values().clone();
    }
}
