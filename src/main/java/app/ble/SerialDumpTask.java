/*
 * Holds a reference to the received bytes, not a copy, so the listener gets the same array the
 * connection passed in.
 */
package app.ble;

/**
 * Runnable that hands the raw payload array to the tracker listener's onPayload.
 */
class SerialDumpTask implements Runnable {

    final DeviceConnection connection;
    final byte[] payload;

    SerialDumpTask(DeviceConnection deviceConnection, byte[] data) {
        this.connection = deviceConnection;
        this.payload = data;
    }

    @Override
    public void run() {
        this.connection.trackerListener.get().onPayload(this.payload);
    }
}
