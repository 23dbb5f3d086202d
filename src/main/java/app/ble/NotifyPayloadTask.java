/*
 * Hands a device parameter to the tracker listener's onAck on the main thread; the listener must
 * be non-null when run executes.
 */
package app.ble;

import app.device.DeviceParameter;

class NotifyPayloadTask implements Runnable {
    final DeviceConnection owner;
    final DeviceParameter parameter;

    NotifyPayloadTask(DeviceConnection source, DeviceParameter parameter) {
        owner = source;
        this.parameter = parameter;
    }

    @Override
    public void run() {
        owner.trackerListener.get().onAck(parameter);
    }
}
