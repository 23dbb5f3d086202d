/*
 * Wraps a queued message so progress reaches the file listener when run; sequence and count are
 * read from the message then, not at construction.
 */
package app.ble;

/**
 * Reports the message's sequence and packet count to the file listener as a range.
 */
class FileProgressTask implements Runnable {
    final DeviceConnection owner;
    final QueuedMessage operation;

    FileProgressTask(DeviceConnection source, QueuedMessage operation) {
        owner = source;
        this.operation = operation;
    }

    @Override
    public void run() {
        owner.fileListener.get().onRange(operation.getSequence(),operation.getPacketCount());
    }
}
