package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * GATT characteristic changed notification handler.
 * Dispatches to readAttribute (unused characteristic) or handleCharacteristicUpdate.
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
        // Changes on unusedCharacteristic go to readAttribute with that field's own value. Every
        // other characteristic goes to handleCharacteristicUpdate, and so does everything while
        // the field is null.
        if (callback.manager.unusedCharacteristic != null && characteristic.equals(callback.manager.unusedCharacteristic)) {
            callback.manager.readAttribute(callback.manager.unusedCharacteristic.getValue());
        } else {
            callback.manager.handleCharacteristicUpdate(characteristic, characteristic.getValue());
        }
    }
}
