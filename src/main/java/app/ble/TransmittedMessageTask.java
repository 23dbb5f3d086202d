package app.ble;

import callback.ServiceListener;

class TransmittedMessageTask implements Runnable {
    final DeviceConnection owner;
    final short messageId;
    final long timestamp;
    final short flags;

    TransmittedMessageTask(DeviceConnection source, short messageId, long timestamp, short flags) {
        owner = source;
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public void run() {
        // The timestamp and flags are recorded only when the listener returns true.
        if(((ServiceListener) owner.messageListener.get()).onRequest(messageId, device.r7.status.MessageStatus.R7MessageStatusTransmitted)) {
            owner.markTransmitted(messageId,timestamp,flags);
        }
    }
}
