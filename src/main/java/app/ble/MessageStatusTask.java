package app.ble;

/**
 * Reports the message id as aborted to the message listener.
 */
class MessageStatusTask implements Runnable {
    final DeviceConnection owner;
    final short messageId;

    MessageStatusTask(DeviceConnection source, short messageId) {
        owner =  source;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        owner.messageListener.get().onAbort(messageId);
    }
}
