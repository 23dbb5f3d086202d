/*
 * A Runnable whose run does nothing; it only holds the connection reference.
 */
package app.ble;

class NoOpTask implements Runnable {
    final DeviceConnection owner;

    NoOpTask(DeviceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

    }
}
