package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * GATT characteristic changed notification handler.
 * Dispatches to readAttribute (attribute request characteristic) or handleCharacteristicUpdate.
 */
class CharacteristicChangedTask implements Runnable {
    final DeviceGattCallback callback;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicChangedTask(DeviceGattCallback callback, BluetoothGattCharacteristic characteristic) {
        this.callback = callback;
        this.characteristic = characteristic;
    }

    @Override
    public void run() {
        // Changes on attributeRequestCharacteristic go to readAttribute with that field's own value. Every
        // other characteristic goes to handleCharacteristicUpdate, and so does everything while
        // the field is null.
        if (callback.manager.attributeRequestCharacteristic != null && characteristic.equals(callback.manager.attributeRequestCharacteristic)) {
            callback.manager.readAttribute(callback.manager.attributeRequestCharacteristic.getValue());
        } else {
            callback.manager.handleCharacteristicUpdate(characteristic, characteristic.getValue());
        }
    }
}
