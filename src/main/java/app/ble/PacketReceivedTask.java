/*
 * Runnable that delivers a received message to the connection's message listener and, when onSend
 * returns true, sends a DeleteMessageCommand for that message id through the connection.
 */
package app.ble;

import app.command.DeleteMessageCommand;

class PacketReceivedTask implements Runnable {

    final DeviceConnection connection;
    final short messageId;
    final byte[] payload;

    PacketReceivedTask(DeviceConnection deviceConnection, short id, byte[] data) {
        this.connection = deviceConnection;
        this.messageId = id;
        this.payload = data;
    }

    @Override
    public void run() {
        // hand the message to the listener; if it accepted it, send the follow-up command
        boolean success = this.connection.messageListener.get().onSend(messageId, payload);
        if (success) {
            // The first two arguments are fixed for every message; only messageId changes from one
            // task to the next.
            DeleteMessageCommand message = new DeleteMessageCommand(1099511627775L, (short)-1, messageId);
            this.connection.sendCommand(message);
        }
    }
}
