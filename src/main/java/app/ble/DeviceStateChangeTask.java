/*
 * Reports a connection-state transition to the tracker listener's onSwap on the main thread,
 * passing the previous state first and the new state second.
 */
package app.ble;

import device.r7.status.ConnectionState;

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
        owner.trackerListener.get().onSwap(oldState,newState);
    }
}
