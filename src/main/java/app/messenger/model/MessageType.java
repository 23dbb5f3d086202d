/*
 * Six message kinds with MessageTypeUnknown at ordinal 0; cloneValues returns a fresh array of
 * them in declaration order.
 */
package app.messenger.model;

public enum MessageType {

    MessageTypeUnknown,
    MessageTypeText,
    MessageTypeRaceUpdateResponse,
    MessageTypeRaceUpdateRequest,
    MessageTypeSituationAwarenessRequest,
    MessageTypeSituationAwarenessResponse;


// Clone array of values()
    public static MessageType[] cloneValues() {
        return MessageType.values().clone();
    }
}
