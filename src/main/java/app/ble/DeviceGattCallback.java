/*
 * Receives Bluetooth LE scan results and GATT events for one DeviceConnection. Scan hits are
 * filtered by name and address prefix and recorded once in the manager's scanResults. They are
 * reported through found or RSSI tasks. Each GATT callback except descriptor reads only posts a
 * task to DeviceConnection.mainHandler, so the handling runs on that handler's thread, in posting
 * order, not on the thread that delivered the callback. Connection handling starts service
 * discovery on connect. It tears the connection down on disconnect or on any failed status.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import java.lang.ref.Reference;

import com.google.common.base.Strings;

/**
 * Callback from GATT requests and scan results.
 */
class DeviceGattCallback extends BluetoothGattCallback implements BluetoothAdapter.LeScanCallback {
    final DeviceConnection manager;

    DeviceGattCallback(DeviceConnection deviceConnection) {
        this.manager = deviceConnection;
    }

    /**
     * Rejects a device whose name or address is null or empty. Otherwise it accepts only addresses
     * that start with one of thirteen fixed prefixes, so a nameless device with a matching address
     * is still rejected.
     */
    private Boolean isWantedDevice(BluetoothDevice bluetoothDevice) {
        if (Strings.isNullOrEmpty(bluetoothDevice.getName()) || Strings.isNullOrEmpty(bluetoothDevice.getAddress())) {
            return false;
        }

        // Accept only known address prefixes
        return bluetoothDevice.getAddress().startsWith("00:07:80") || bluetoothDevice.getAddress().startsWith("88:6B:0F")
                || bluetoothDevice.getAddress().startsWith("CC:CC:CC") || bluetoothDevice.getAddress().startsWith("68:0A:E2")
                || bluetoothDevice.getAddress().startsWith("84:71:27") || bluetoothDevice.getAddress().startsWith("B4:E3:F9")
                || bluetoothDevice.getAddress().startsWith("04:0D:84") || bluetoothDevice.getAddress().startsWith("E0:79:8D")
                || bluetoothDevice.getAddress().startsWith("F4:B3:B1") || bluetoothDevice.getAddress().startsWith("F0:82:C0")
                || bluetoothDevice.getAddress().startsWith("84:B4:DB") || bluetoothDevice.getAddress().startsWith("38:5B:44")
                || bluetoothDevice.getAddress().startsWith("0C:43:14")
        ;
    }

    /**
     * A successful connect records the device name and starts service discovery, whose result
     * arrives in onServicesDiscovered. Successful moves to any other state except disconnected are
     * ignored. Only a successful disconnect, or any non-success status, falls through to
     * manager.disconnect().
     */
    private void handleConnectionState(int status, int newState, BluetoothGatt gatt) {
        new StringBuilder().append("onConnectionStateChange - status: ").append(status).append(" - new state: ").append(newState);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                this.manager.deviceName = gatt.getDevice().getName();
                gatt.discoverServices();
                return;
            } else if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                return;
            }
        } else {
            gatt.toString();
        }
        this.manager.disconnect();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        DeviceConnection.mainHandler.post(new CharacteristicChangedTask(this, characteristic));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        DeviceConnection.mainHandler.post(new CharacteristicReadTask(this, status, bluetoothGattCharacteristic));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
        DeviceConnection.mainHandler.post(new GattWriteTask(this, status, characteristic));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The lambda captures status, newState and gatt, so the posted work uses this callback's
        // values even after later callbacks arrive.
        DeviceConnection.mainHandler.post(() -> handleConnectionState(status, newState, gatt));
    }

    /**
     * Descriptor reads are ignored; only descriptor writes drive the write queue.
     */
    @Override
    public void onDescriptorRead(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int i) {
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        DeviceConnection.mainHandler.post(new DescriptorWriteTask(this, status));
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        final BluetoothDevice device = bluetoothDevice;
        if (isWantedDevice(bluetoothDevice)) {
            // A device already in scanResults is reported again only as an RSSI update. That
            // happens only when scanAll is set and the command listener reference still holds a
            // listener; otherwise the repeat sighting is dropped.
            if (manager.scanResults.contains(bluetoothDevice)) {
                if (manager.scanAll) {
                    Reference reference = manager.commandListener;
                    if (reference != null && reference.get() != null) {
                        DeviceConnection.mainHandler.post(new DeviceRssiTask(this, device, rssi));
                    }
                }
            } else {
                // On first sighting the device is recorded even when no listener is held, so later
                // scan hits for it always take the repeat branch.
                manager.scanResults.add(bluetoothDevice);
                Reference reference = manager.commandListener;
                if (reference != null && reference.get() != null) {
                    DeviceConnection.mainHandler.post(new DeviceFoundTask(this, device));
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        DeviceConnection.mainHandler.post(new ServiceDiscoveryTask(this, gatt));
    }
}
