package app.ble;

import callback.ServiceListener;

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
        ((ServiceListener) owner.messageListener.get()).onAbort(messageId);
    }
}
