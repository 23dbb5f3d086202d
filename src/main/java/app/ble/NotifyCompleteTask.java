package app.ble;

import callback.RangeListener;

/**
 * Tells the file listener that the range transfer completed.
 */
class NotifyCompleteTask implements Runnable {
    final DeviceConnection owner;

    NotifyCompleteTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        ((RangeListener) owner.fileListener.get()).onComplete();
    }
}
