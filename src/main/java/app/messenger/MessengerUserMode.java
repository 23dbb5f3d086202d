/*
 * Three user modes, with unknown first; cloneValues returns a fresh array of the constants in
 * declaration order.
 */
package app.messenger;

public enum MessengerUserMode {
    MessengerUserModeUnknown,
    MessengerUserModeMaster,
    MessengerUserModeSlave;

    public static MessengerUserMode[] cloneValues() {
        return values().clone();
    }
}
