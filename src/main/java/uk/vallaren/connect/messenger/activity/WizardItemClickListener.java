/*
 * Tap handler for the device list in the setup wizard. It starts one connection to the tapped
 * device: it shows a non-cancellable progress dialog, stops the scan, saves the device and
 * connects through MessengerManager, then clears the discovered list.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.ble.DeviceConnection;
import app.messenger.MessengerManager;
import app.messenger.MessengerMessageMode;
import app.messenger.ProviderInfo;

class WizardItemClickListener implements AdapterView.OnItemClickListener {

    final Wizard wizard;

    WizardItemClickListener(Wizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // While sessionActive is true, taps do nothing, so a second tap cannot start another
        // connection.
        if (!wizard.sessionActive) {
            wizard.sessionActive = true;

            // Position i is used against getSortedDevices, so that list must be in the same order
            // the adapter shows.
            List<DiscoveredDevice> sortedDevices = wizard.getSortedDevices();

            // Connect
            DiscoveredDevice device = sortedDevices.get(i);

            // Show connecting dialog
            wizard.dialog =
                    new AlertDialog.Builder(wizard)
                            .setTitle(wizard.getString(2131493126))
                            .setCancelable(false)
                            .setMessage(wizard.getString(2131493129) + " " + device.name + "...")
                            .create();

            wizard.dialog.show();
            DeviceConnection.getInstance().stopScan();

            final MessengerMessageMode mode;

            // Iridium providers get raw message mode and all others normal mode; the device is
            // saved with that mode before connect is called.
            if(ProviderInfo.isIridium()) {
                mode = MessengerMessageMode.MessengerMessageModeRaw;
            } else {
                mode = MessengerMessageMode.MessengerMessageModeNormal;
            }

            MessengerManager.getInstance().saveDevice(device.address, (short) 0, device.name, "UNKNOWN", mode);
            MessengerManager.getInstance().connect();

            wizard.resetDevices();

            wizard.adapter.notifyDataSetChanged();
        }
    }
}
