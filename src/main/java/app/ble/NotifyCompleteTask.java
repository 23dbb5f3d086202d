package app.ble;

/**
 * Tells the file listener that the range transfer completed.
 */
class NotifyCompleteTask implements Runnable {
    final DeviceConnection owner;

    NotifyCompleteTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        owner.fileListener.get().onComplete();
    }
}
