/*
 * One static factory; the abstract class cannot be instantiated directly, and every call makes a
 * fresh device wrapping the given connection.
 */
package app.ble;

import app.device.AirborneParams;
import app.device.WearableDevice;

public abstract class DeviceFactory {

    /**
     * Always returns a new AirborneParams whatever the model; conn moves to the first argument.
     */
    public static WearableDevice createDevice(String name, String model, DeviceConnection conn) {
        return new AirborneParams(conn, name, model);
    }
}
