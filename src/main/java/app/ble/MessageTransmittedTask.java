/*
 * Reports a transmitted message to the message listener on the main thread and, when the listener
 * returns true, acknowledges it with fixed target and app-index values.
 */
package app.ble;

import callback.ServiceListener;

class MessageTransmittedTask implements Runnable {
    final DeviceConnection owner;
    final short messageId;

    MessageTransmittedTask(DeviceConnection source, short messageId) {
        owner = source;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        if(((ServiceListener) owner.messageListener.get()).onRequest(messageId, device.r7.status.MessageStatus.R7MessageStatusTransmitted)) {
            owner.sendAcknowledge(messageId,1099511627775L,(short) -1);
        }
        // pendingSequence 0 means nothing is pending. Only a matching message id clears it,
        // restarts the idle timeout and schedules a mailbox check five seconds later.
        if(!(owner.pendingSequence == 0) && messageId == owner.pendingSequence) {
            owner.pendingSequence = 0;
            owner.scheduleIdleTimeout(true);
            DeviceConnection.mainHandler.postDelayed(new DelayedStopTask(this), 5000L);
        }
    }
}
