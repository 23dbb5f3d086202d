/*
 * Runnable that passes one CommandType to the connection's tracker listener through onConfig;
 * SendTypeTask has the same body.
 */
package app.ble;

import device.r7.status.CommandType;

class NotifyTypeTask implements Runnable {

    final DeviceConnection connection;
    final CommandType type;

    NotifyTypeTask(DeviceConnection deviceConnection, CommandType notificationType) {
        this.connection = deviceConnection;
        this.type = notificationType;
    }

    @Override
    public void run() {
        this.connection.trackerListener.get().onConfig(this.type);
    }
}
