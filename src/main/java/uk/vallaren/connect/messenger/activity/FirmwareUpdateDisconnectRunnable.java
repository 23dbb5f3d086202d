/*
 * A task that can be posted to run later on whichever thread executes it; it acts on the
 * process-wide DeviceConnection, not on a per-screen connection.
 */
package uk.vallaren.connect.messenger.activity;

import app.ble.DeviceConnection;

/**
 * Disconnects the shared DeviceConnection instance when run.
 */
class FirmwareUpdateDisconnectRunnable implements Runnable {
    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateDisconnectRunnable(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    @Override // java.lang.Runnable
    public void run() {
        DeviceConnection.getInstance().disconnect();
    }
}
