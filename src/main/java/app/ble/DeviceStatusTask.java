/*
 * Runnable that reports the stored message id to the connection's message listener through
 * onRequest with status R7MessageStatusReceivedByDevice.
 */
package app.ble;

import device.r7.status.MessageStatus;

class DeviceStatusTask implements Runnable {

    final DeviceConnection connection;
    final short messageId;

    DeviceStatusTask(DeviceConnection deviceConnection, short id) {
        this.connection = deviceConnection;
        this.messageId = id;
    }

    @Override
    public void run() {
        this.connection.messageListener.get().onRequest(messageId, MessageStatus.R7MessageStatusReceivedByDevice);
    }
}
