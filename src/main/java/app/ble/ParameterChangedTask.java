/*
 * Queues a parameter acknowledgement for the tracker listener; the parameter reference is fixed at
 * construction and handed over unchanged when run.
 */
package app.ble;

import app.device.DeviceParameter;

/**
 * Passes the DeviceParameter held in parameter to the listener's onAck.
 */
class ParameterChangedTask implements Runnable {
    final DeviceConnection manager;
    final DeviceParameter parameter;

    ParameterChangedTask(DeviceConnection manager, DeviceParameter parameter) {
        this.manager = manager;
        this.parameter = parameter;
    }

    @Override
    public void run() {
        manager.trackerListener.get().onAck(parameter);
    }
}
