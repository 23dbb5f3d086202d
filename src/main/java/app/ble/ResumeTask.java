package app.ble;

/**
 * Posted work that continues by calling sendNewMessage.
 */
class ResumeTask implements Runnable {
    final DeviceConnection owner;

    ResumeTask(DeviceConnection owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.sendNewMessage();
    }
}
