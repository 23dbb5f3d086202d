package app.ble;

import app.device.AirborneParams;
import app.device.WearableDevice;

public abstract class RequestFactory {

    /**
     * Always returns a new AirborneParams whatever the type; conn moves to the first argument.
     */
    public static WearableDevice createRequest(String type, String deviceImei, DeviceConnection conn) {
        return new AirborneParams(conn, type, deviceImei);
    }
}
