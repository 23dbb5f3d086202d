package app.ble;

class TransmittedMessageTask implements Runnable {
    final DeviceConnection owner;
    final short messageId;
    final long targetId;
    final short appIndex;

    TransmittedMessageTask(DeviceConnection source, short messageId, long targetId, short appIndex) {
        owner = source;
        this.messageId = messageId;
        this.targetId = targetId;
        this.appIndex = appIndex;
    }

    @Override
    public void run() {
        // The acknowledgement (id, target device, app slot) is sent only when the listener returns true.
        if(owner.messageListener.get().onRequest(messageId, device.r7.status.MessageStatus.R7MessageStatusTransmitted)) {
            owner.sendAcknowledge(messageId,targetId,appIndex);
        }
    }
}
