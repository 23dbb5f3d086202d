/*
 * Runnable that delivers a received message to the connection's message listener. If onSend
 * returns true, it passes the payload's chunk count to reduceCredit (except for two model indexes)
 * and then calls sendMessageAck for the id.
 */
package app.ble;

class PacketAckTask implements Runnable {

    final DeviceConnection connection;
    final short messageId;
    final byte[] payload;

    PacketAckTask(DeviceConnection deviceConnection, short id, byte[] data) {
        this.connection = deviceConnection;
        this.messageId = id;
        this.payload = data;
    }

    @Override
    public void run() {
        // hand the message to the listener, ack if it was accepted
        boolean success = this.connection.messageListener.get().onSend(messageId, payload);
        if (success) {
            // For model indexes 99 and 20 no credit is deducted; every other model has
            // messageChunkCount(payload) passed to reduceCredit.
            if (this.connection.modelIndex != 99 && this.connection.modelIndex != 20) {
                this.connection.reduceCredit(this.connection.messageChunkCount(payload));
            }
            // The ack follows only a successful onSend, so a message the listener rejects is left
            // unacknowledged.
            this.connection.sendMessageAck(messageId);
        }
    }
}
