/*
 * Runnable that calls onFinish on the connection's message listener when run and carries no other
 * data.
 */
package app.ble;

class ClearSessionTask implements Runnable {

    final DeviceConnection connection;

    ClearSessionTask(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public void run() {
        this.connection.messageListener.get().onFinish();
    }
}
