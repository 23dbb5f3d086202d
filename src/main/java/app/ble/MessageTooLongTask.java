/*
 * Main-thread task that reports a too-long error for a message id to the message listener; it
 * behaves the same as MessageTooLongStatusTask.
 */
package app.ble;

class MessageTooLongTask implements Runnable {
    final DeviceConnection owner;
    final short messageId;

    MessageTooLongTask(DeviceConnection source, short messageId) {
        owner = source;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        owner.messageListener.get().onRequest(messageId,device.r7.status.MessageStatus.R7MessageStatusErrorToolong);
    }
}
