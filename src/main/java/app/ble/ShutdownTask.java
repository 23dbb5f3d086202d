/*
 * Runnable that calls disconnect on its connection, so a disconnect can be scheduled like any
 * other task.
 */
package app.ble;

class ShutdownTask implements Runnable {

    final DeviceConnection connection;

    ShutdownTask(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public void run() {
        connection.disconnect();
    }
}
