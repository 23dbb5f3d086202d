/*
 * Two message modes, normal and raw; cloneValues returns a fresh copy of the constants.
 */
package app.messenger;

public enum MessengerMessageMode {
    MessengerMessageModeNormal,
    MessengerMessageModeRaw;

    public static MessengerMessageMode[] cloneValues() {
        return values().clone();
    }
}
