/*
 * Main-thread task that reports a no-credit error for one message id through the message
 * listener's onRequest; the listener must be non-null when it runs.
 */
package app.ble;

import callback.ServiceListener;

class NoCreditMessageTask implements Runnable {
    final DeviceConnection owner;
    final short messageId;

    NoCreditMessageTask(DeviceConnection source, short messageId) {
        owner = source;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        ((ServiceListener) owner.messageListener.get()).onRequest(messageId, device.r7.status.MessageStatus.R7MessageStatusErrorNoCredit);
    }
}
