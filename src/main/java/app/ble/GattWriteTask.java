package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * GATT write completion handler.
 * Sends the next queued command on a successful write to commandWriteCharacteristic.
 */
class GattWriteTask implements Runnable {
    /**
     * Holds one write result so it can be handled later on the thread that runs this task.
     */
    final DeviceGattCallback callback;
    final int status;
    final BluetoothGattCharacteristic characteristic;

    GattWriteTask(DeviceGattCallback callback, int status, BluetoothGattCharacteristic characteristic) {
        this.callback = callback;
        this.status = status;
        this.characteristic = characteristic;
    }

    @Override
    public void run() {
        // Send next queued command on commandWriteCharacteristic
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only write confirmations for commandWriteCharacteristic move the command queue forward.
            // Writes to any other characteristic skip straight to the flush.
            if (callback.manager.commandWriteCharacteristic != null && characteristic.equals(callback.manager.commandWriteCharacteristic)) {
                // A send happens when no command is current or the current one is incomplete. A
                // completed current command triggers no send here.
                if (callback.manager.commandQueue.current == null || !callback.manager.commandQueue.current.getSent()) {
                    callback.manager.sendNextQueuedCommand();
                }
            }
        }

        // Flush GATT writer queue
        if (callback.manager.gattWriter != null) {
            // Runs after every write, successful or not.
            callback.manager.gattWriter.executeNext();
        }
    }
}
