/*
 * Carries one received slice of a log, identified by name and byte offset, to the log listener
 * when run.
 */
package app.ble;

/**
 * Hands a received blob, with its log name and offset, to the log listener. logListener must resolve to
 * a listener when this runs.
 */
class LogSegmentTask implements Runnable {
    final DeviceConnection owner;
    final String logName;
    final int offset;
    final byte[] data;

    LogSegmentTask(DeviceConnection source, String logName, int offset,byte[] data) {
        owner = source;
        this.logName = logName;
        this.offset = offset;
        // The array is kept as passed, so the listener sees any later change to it.
        this.data = data;
    }

    @Override
    public void run() {
        owner.logListener.get().onBlob(logName,offset,data);
    }
}
