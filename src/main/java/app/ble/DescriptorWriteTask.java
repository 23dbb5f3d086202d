/*
 * Runs after a descriptor write completes. If the manager has a GATT writer, it moves that write
 * queue forward by calling gattWriter.executeNext.
 */
package app.ble;

class DescriptorWriteTask implements Runnable {
    final DeviceGattCallback callback;
    final int status;

    DescriptorWriteTask(DeviceGattCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        new StringBuilder().append("onDescriptorWrite ").append(status);

        if (callback.manager.gattWriter != null) {
            callback.manager.gattWriter.executeNext();
        }
    }
}
