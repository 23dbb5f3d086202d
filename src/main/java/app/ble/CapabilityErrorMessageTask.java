/*
 * Main-thread task that reports a capability error for one message id through the message
 * listener's onRequest; the listener must be non-null when it runs.
 */
package app.ble;

class CapabilityErrorMessageTask implements Runnable {
    final DeviceConnection owner;
    final short messageId;

    CapabilityErrorMessageTask(DeviceConnection source, short messageId) {
        owner = source;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        owner.messageListener.get().onRequest(messageId,device.r7.status.MessageStatus.R7MessageStatusErrorCapability);
    }
}
