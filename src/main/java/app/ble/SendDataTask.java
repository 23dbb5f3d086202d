package app.ble;

import callback.RecordListener;

/**
 * Hands a received blob, with its uuid and count, to the log listener. logListener must resolve to
 * a listener when this runs.
 */
class SendDataTask implements Runnable {
    final DeviceConnection owner;
    final String uuid;
    final int count;
    final byte[] data;

    SendDataTask(DeviceConnection source, String uuid, int count,byte[] data) {
        owner = source;
        this.uuid = uuid;
        this.count = count;
        this.data = data;
    }

    @Override
    public void run() {
        ((RecordListener) owner.logListener.get()).onBlob(uuid,count,data);
    }
}
