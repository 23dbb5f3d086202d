/*
 * Main-thread task that reports a state error to the tracker listener's onDeviceError; the
 * listener must be present when it runs.
 */
package app.ble;

class DeviceErrorStateTask implements Runnable {
    final DeviceConnection owner;

    DeviceErrorStateTask(DeviceConnection source) {
        owner = source;
    }

    @Override
    public void run() {
        owner.trackerListener.get().onDeviceError(device.r7.status.DeviceError.R7DeviceErrorStateError);
    }
}
