package app.ble;

import callback.TrackerListener;

import device.r7.status.DeviceError;

/**
 * Reports a Bluetooth error to the listener as a telemetry event.
 */
class DeviceErrorTask implements Runnable {
    final DeviceConnection manager;

    DeviceErrorTask(DeviceConnection manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ((TrackerListener) manager.trackerListener.get()).onDeviceError(DeviceError.R7DeviceErrorBluetoothError);
    }
}
