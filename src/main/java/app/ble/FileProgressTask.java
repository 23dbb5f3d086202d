package app.ble;

import callback.RangeListener;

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
        ((RangeListener) owner.fileListener.get()).onRange(operation.getSequence(),operation.getPacketCount());
    }
}
