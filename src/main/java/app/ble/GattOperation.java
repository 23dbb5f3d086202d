/*
 * Pairs a GATT operation type with its target characteristic for GattQueue. A WRITE holds no
 * bytes; its value waits in GattQueue's separate value list.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattOperation {
    private BluetoothGattCharacteristic characteristic;
    private GattOperationType type;

    public GattOperation(GattOperationType type, BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
        this.type = type;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public GattOperationType getType() {
        return this.type;
    }
}
