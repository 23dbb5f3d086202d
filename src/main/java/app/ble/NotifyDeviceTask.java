package app.ble;

import callback.RangeListener;

/**
 * Tells the file listener that a range transfer failed: the file is too large.
 */
class NotifyDeviceTask implements Runnable {
    final DeviceConnection owner;

    NotifyDeviceTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        ((RangeListener) owner.fileListener.get()).onError();
    }
}
