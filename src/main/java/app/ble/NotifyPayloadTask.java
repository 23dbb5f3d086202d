package app.ble;

import app.device.DeviceParameter;
import callback.TrackerListener;

/**
 * Delivers the acknowledged DeviceParameter to the tracker listener. trackerListener must resolve
 * to a listener when this runs.
 */
class NotifyPayloadTask implements Runnable {
    final DeviceConnection owner;
    final DeviceParameter message;

    NotifyPayloadTask(DeviceConnection source, DeviceParameter message) {
        owner = source;
        this.message = message;
    }

    @Override
    public void run() {
        ((TrackerListener) owner.trackerListener.get()).onAck(message);
    }
}
