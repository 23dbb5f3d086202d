/*
 * Runnable that reports R7LogFileErrorFileNotFound to the connection's log listener through
 * onRecord; it carries no data of its own.
 */
package app.ble;

import device.r7.status.LogFileError;

class ReportLogErrorTask implements Runnable {

    final DeviceConnection connection;

    ReportLogErrorTask(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public void run() {
        this.connection.logListener.get().onRecord(LogFileError.R7LogFileErrorFileNotFound);
    }
}
