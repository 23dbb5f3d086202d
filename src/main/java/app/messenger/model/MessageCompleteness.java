/*
 * Three completeness states; cloneValues returns a new copy of them in declaration order.
 */
package app.messenger.model;

public enum MessageCompleteness {

    MessageCompletenessUnknown,
    MessageCompletenessPartial,
    MessageCompletenessFull;


// Clone array of values()
    public static MessageCompleteness[] cloneValues() {
        return MessageCompleteness.values().clone();
    }
}
