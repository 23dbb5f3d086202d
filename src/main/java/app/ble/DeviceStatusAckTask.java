/*
 * Runnable that tells the connection's message listener, through onRequest, that the stored
 * message id has the status R7MessageStatusReceivedByDevice.
 */
package app.ble;

import device.r7.status.MessageStatus;

class DeviceStatusAckTask implements Runnable {

    final DeviceConnection connection;
    final short messageId;

    DeviceStatusAckTask(DeviceConnection deviceConnection, short id) {
        this.connection = deviceConnection;
        this.messageId = id;
    }

    @Override
    public void run() {
        // Same call and status as DeviceStatusTask makes; the two classes have identical bodies.
        this.connection.messageListener.get().onRequest(messageId, MessageStatus.R7MessageStatusReceivedByDevice);
    }
}
