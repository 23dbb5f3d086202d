package app.ble;

/**
 * Forwards the queued message's id, sequence and packet count to the message listener as an update.
 */
class WriteResultTask implements Runnable {
    final DeviceConnection owner;
    final QueuedMessage operation;

    WriteResultTask(DeviceConnection source, QueuedMessage operation) {
        owner = source;
        this.operation = operation;
    }

    @Override
    public void run() {
        owner.messageListener.get().onUpdate(operation.getMessageId(),operation.getSequence(),operation.getPacketCount());
    }
}
