package app.ble;

import callback.RangeListener;

/**
 * Tells the file listener that a range transfer failed: the file is too large.
 */
class FileTooLargeTask implements Runnable {
    final DeviceConnection owner;

    FileTooLargeTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        ((RangeListener) owner.fileListener.get()).onError();
    }
}
