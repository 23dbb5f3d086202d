/*
 * Reads the id from the queued message when run and passes it as onStatusCode's only argument; no
 * separate status value is carried.
 */
package app.ble;

/**
 * Reports a status code for the message id to the message listener.
 */
class WriteCompleteTask implements Runnable {
    final DeviceConnection owner;
    final QueuedMessage operation;

    WriteCompleteTask(DeviceConnection source, QueuedMessage operation) {
        owner = source;
        this.operation = operation;
    }

    @Override
    public void run() {
        owner.messageListener.get().onStatusCode(operation.getMessageId());
    }
}
