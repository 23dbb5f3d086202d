package app.ble;

import callback.TrackerListener;
import device.r7.status.ConnectionState;

/**
 * Reports a connection state transition to the tracker listener, passing the old state before the
 * new one. trackerListener must resolve to a listener when this runs.
 */
class DeviceStateChangeTask implements Runnable {
    final DeviceConnection owner;
    final ConnectionState oldState;
    final ConnectionState newState;

    DeviceStateChangeTask(DeviceConnection source, ConnectionState oldState, ConnectionState newState) {
        owner = source;
        this.oldState = oldState;
        this.newState = newState;
    }

    @Override
    public void run() {
        ((TrackerListener) owner.trackerListener.get()).onSwap(oldState,newState);
    }
}
