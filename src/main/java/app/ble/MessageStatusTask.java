package app.ble;

/**
 * Reports the tracker's mailbox status to the message listener.
 */
class MessageStatusTask implements Runnable {
    final DeviceConnection owner;
    final short status;

    MessageStatusTask(DeviceConnection source, short status) {
        owner =  source;
        this.status = status;
    }

    @Override
    public void run() {
        owner.messageListener.get().onMailboxStatus(status);
    }
}
