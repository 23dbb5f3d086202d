/*
 * Callbacks for connection changes, per-device events with signal strength, and notifications.
 */
package callback;

public interface DeviceListener {
    void onConnected();

    void onDeviceEvent(String address, String name, int rssi);

    void onDisconnected();

    void onNotify(String address, String name);
}
