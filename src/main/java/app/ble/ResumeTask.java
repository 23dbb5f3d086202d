package app.ble;

/**
 * Posted work that continues by requesting a mailbox check.
 */
class ResumeTask implements Runnable {
    final DeviceConnection owner;

    ResumeTask(DeviceConnection owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.requestMailboxCheck();
    }
}
