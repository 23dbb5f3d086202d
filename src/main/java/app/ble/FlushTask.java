/*
 * Runnable that calls onReady on the connection's config listener when run; it carries no data.
 */
package app.ble;

class FlushTask implements Runnable {

    final DeviceConnection connection;

    FlushTask(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public void run() {
        this.connection.configListener.get().onReady();
    }
}
