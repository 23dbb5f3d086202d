package callback;

/**
 * Receives connect and disconnect events, device events and notifications.
 */
public interface DeviceListener {
    void onConnected();

    void onDeviceEvent(String name, String address, int code);

    void onDisconnected();

    void onNotify(String title, String text);
}
