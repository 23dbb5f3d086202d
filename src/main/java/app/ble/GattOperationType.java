/*
 * The kinds of queued GATT operations that GattQueue.executeNext dispatches on.
 */
package app.ble;

public enum GattOperationType {
    READ,
    WRITE,
    NOTIFY_ON,
    NOTIFY_OFF,
    INDICATE_ON,
    INDICATE_OFF
}
