/*
 * Carries no detail: onError takes no arguments, so neither the size nor the file is passed on.
 */
package app.ble;

/**
 * Tells the file listener that a range transfer failed: the file is too large.
 */
class FileTooLargeTask implements Runnable {
    final DeviceConnection owner;

    FileTooLargeTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        owner.fileListener.get().onError();
    }
}
