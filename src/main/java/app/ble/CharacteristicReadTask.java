/*
 * Handles the result of a characteristic read on the main handler. It advances the GATT operation
 * queue and, only on success, passes the characteristic and its value to the connection for
 * processing.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicReadTask implements Runnable {
    final DeviceGattCallback owner;
    final int status;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicReadTask(DeviceGattCallback source, int status, BluetoothGattCharacteristic characteristic) {
        owner = source;
        this.status = status;
        this.characteristic = characteristic;
    }

    @Override
    public void run() {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The queue advances before the value is handled, so the next operation starts even if
            // handling fails. Both branches call executeNext; without that call GattQueue would
            // stay busy and no later operation would start.
            if (owner.manager.gattWriter != null) {
                owner.manager.gattWriter.executeNext();
            }
            owner.manager.handleCharacteristicUpdate(characteristic, characteristic.getValue());
        } else {
            // A failed read only builds a message, and the queue advances as after a failed write.
            new StringBuilder().append("onCharacteristicRead error ").append(status);
            if (owner.manager.gattWriter != null) {
                owner.manager.gattWriter.executeNext();
            }
        }
    }
}
