/*
 * Passes a device's address, its name and an RSSI reading to the command listener's onDeviceEvent
 * on the main thread. The rssi value is forwarded unchanged.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

class DeviceRssiTask implements Runnable {
    final DeviceGattCallback owner;
    final BluetoothDevice device;
    final int rssi;


    DeviceRssiTask(DeviceGattCallback source, BluetoothDevice device,int rssi) {
        owner = source;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        owner.manager.commandListener.get().onDeviceEvent(device.getAddress(),device.getName(),rssi);
    }
}
