/*
 * Reports a Bluetooth error to the connection's tracker listener, packaged as a Runnable so it can
 * be posted to a handler.
 */
package app.ble;

import device.r7.status.DeviceError;

class DeviceErrorTask implements Runnable {
    final DeviceConnection manager;

    DeviceErrorTask(DeviceConnection manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.trackerListener.get().onDeviceError(DeviceError.R7DeviceErrorBluetoothError);
    }
}
