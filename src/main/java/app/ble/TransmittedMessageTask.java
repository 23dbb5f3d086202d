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
        // The acknowledgement (id, target device, app slot) is sent only when the listener returns true.
        if(((ServiceListener) owner.messageListener.get()).onRequest(messageId, device.r7.status.MessageStatus.R7MessageStatusTransmitted)) {
            owner.sendAcknowledge(messageId,timestamp,flags);
        }
    }
}
