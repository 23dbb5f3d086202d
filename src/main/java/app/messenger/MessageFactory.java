/*
 * Pairs message types with message classes in both directions. createMessage builds a message of
 * the class for a type, with the given encoding, and getMessageType finds the type of an existing
 * message. Both methods cover the same five pairs, so a new type has to be added to both.
 */
package app.messenger;

import app.messenger.model.MessageEncoding;
import app.messenger.model.MessageType;
import messaging.DecodedLocationMessage;
import messaging.EmptyMessage;
import messaging.LocationMessage;
import messaging.Message;
import messaging.SinglePartMessage;
import messaging.TextMessage;

public abstract class MessageFactory {
    public static Message createMessage(MessageType messageType, MessageEncoding messageEncoding) {
        if (messageType == MessageType.MessageTypeText) {
            return new TextMessage(messageEncoding);
        }
        if (messageType == MessageType.MessageTypeRaceUpdateRequest) {
            return new SinglePartMessage(messageEncoding);
        }
        if (messageType == MessageType.MessageTypeRaceUpdateResponse) {
            return new EmptyMessage(messageEncoding);
        }
        if (messageType == MessageType.MessageTypeSituationAwarenessRequest) {
            return new LocationMessage(messageEncoding);
        }
        if (messageType == MessageType.MessageTypeSituationAwarenessResponse) {
            return new DecodedLocationMessage(messageEncoding);
        }
        // Any other type, MessageTypeUnknown included, yields null, so callers must check the
        // result.
        return null;
    }

    /**
     * The first matching instanceof check decides, so a message whose class extends one of these
     * classes maps to that class's type.
     */
    public static MessageType getMessageType(Message message) {
        if (message instanceof TextMessage) {
            return MessageType.MessageTypeText;
        }
        if (message instanceof SinglePartMessage) {
            return MessageType.MessageTypeRaceUpdateRequest;
        }
        if (message instanceof EmptyMessage) {
            return MessageType.MessageTypeRaceUpdateResponse;
        }
        if (message instanceof LocationMessage) {
            return MessageType.MessageTypeSituationAwarenessRequest;
        }
        if (message instanceof DecodedLocationMessage) {
            return MessageType.MessageTypeSituationAwarenessResponse;
        }
        // null and any other class both give MessageTypeUnknown.
        return MessageType.MessageTypeUnknown;
    }
}
