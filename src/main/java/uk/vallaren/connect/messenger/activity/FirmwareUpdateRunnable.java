package uk.vallaren.connect.messenger.activity;

import app.ble.DeviceConnection;

/**
 * Disconnects the shared DeviceConnection instance when run.
 */
class FirmwareUpdateRunnable implements Runnable {
    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateRunnable(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    @Override // java.lang.Runnable
    public void run() {
        DeviceConnection.getInstance().disconnect();
    }
}
