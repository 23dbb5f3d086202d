/*
 * Runs on the main thread and passes a discovered Bluetooth device's address and name to the
 * command listener's onNotify; the name can be null.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

class DeviceFoundTask implements Runnable {
    final DeviceGattCallback owner;
    final BluetoothDevice device;

    DeviceFoundTask(DeviceGattCallback source, BluetoothDevice device) {
        owner = source;
        this.device = device;
    }

    @Override
    public void run() {
        owner.manager.commandListener.get().onNotify(device.getAddress(),device.getName());
    }
}
