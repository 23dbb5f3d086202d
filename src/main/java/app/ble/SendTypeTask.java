/*
 * Runnable that passes one CommandType to the connection's tracker listener through onConfig when
 * run; its body is the same as NotifyTypeTask's.
 */
package app.ble;

import device.r7.status.CommandType;

class SendTypeTask implements Runnable {

    final DeviceConnection connection;
    final CommandType type;

    SendTypeTask(DeviceConnection deviceConnection, CommandType notificationType) {
        this.connection = deviceConnection;
        this.type = notificationType;
    }

    @Override
    public void run() {
        this.connection.trackerListener.get().onConfig(this.type);
    }
}
