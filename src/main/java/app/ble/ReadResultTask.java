package app.ble;

import callback.RangeListener;

/**
 * Reports the message's sequence and timeout values to the file listener as a range.
 */
class ReadResultTask implements Runnable {
    final DeviceConnection owner;
    final QueuedMessage result;

    ReadResultTask(DeviceConnection source, QueuedMessage operation) {
        owner = source;
        result = operation;
    }

    @Override
    public void run() {
        ((RangeListener) owner.fileListener.get()).onRange(result.getSequence(),result.getTimeout());
    }
}
