package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import app.ble.DeviceConnection;

class AppActivationDeviceDialogListener implements DialogInterface.OnClickListener {
    final AppActivation activation;
    final DeviceConnection device;

    AppActivationDeviceDialogListener(AppActivation activation, DeviceConnection device) {
        this.activation = activation;
        this.device = device;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request in progress is cleared only while the device reports it is not activated, so
        // an activated device keeps its activation.
        if (device.isActivated() == false) {
            device.resetActivation();
        }
    }
}
