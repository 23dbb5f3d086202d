/*
 * Six messenger states in declaration order, starting with MessengerStatusStarted; cloneValues
 * hands each caller its own copy.
 */
package app.messenger.model;

public enum MessengerStatus {

    MessengerStatusStarted,
    MessengerStatusProgress,
    MessengerStatusFinished,
    MessengerStatusOffline,
    MessengerStatusNoCredit,
    MessengerStatusUpdate;


// Clone array of values()
    public static MessengerStatus[] cloneValues() {
        return MessengerStatus.values().clone();
    }
}
