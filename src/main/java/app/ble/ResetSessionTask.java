/*
 * Runnable that calls onFinish on the connection's message listener; its body matches
 * ClearSessionTask.
 */
package app.ble;

class ResetSessionTask implements Runnable {

    final DeviceConnection connection;

    ResetSessionTask(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public void run() {
        this.connection.messageListener.get().onFinish();
    }
}
