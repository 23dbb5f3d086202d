package app.ble;

/**
 * Runnable that hands the raw payload array to the tracker listener's onPayload.
 */
class SendPayloadTask implements Runnable {

    final DeviceConnection connection;
    final byte[] payload;

    SendPayloadTask(DeviceConnection deviceConnection, byte[] data) {
        this.connection = deviceConnection;
        this.payload = data;
    }

    @Override
    public void run() {
        this.connection.trackerListener.get().onPayload(this.payload);
    }
}
