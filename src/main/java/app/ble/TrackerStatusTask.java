/*
 * The two bytes widen to int only when onPosition is called, so a byte with its high bit set, such
 * as (byte) 0xF0, arrives as -16.
 */
package app.ble;

/**
 * Runnable that forwards the two stored bytes, in order, to the tracker listener's onPosition.
 */
class TrackerStatusTask implements Runnable {

    final DeviceConnection connection;
    final byte code;
    final byte data;

    TrackerStatusTask(DeviceConnection deviceConnection, byte code, byte data) {
        this.connection = deviceConnection;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        this.connection.trackerListener.get().onPosition(this.code, this.data);
    }
}
