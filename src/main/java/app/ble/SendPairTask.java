package app.ble;

/**
 * Runnable that forwards the two stored bytes, in order, to the tracker listener's onPosition.
 */
class SendPairTask implements Runnable {

    final DeviceConnection connection;
    final byte command;
    final byte argument;

    SendPairTask(DeviceConnection deviceConnection, byte value, byte arg) {
        this.connection = deviceConnection;
        this.command = value;
        this.argument = arg;
    }

    @Override
    public void run() {
        this.connection.trackerListener.get().onPosition(this.command, this.argument);
    }
}
