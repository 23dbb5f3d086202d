package uk.vallaren.connect.messenger.activity;

import android.view.View;
import android.widget.AdapterView;
import messaging.ContactInfo;
import app.messenger.MessengerManager;
import device.r7.status.ConnectionState;

/**
 * Handles taps on the device list. Row 0 is the header and every later row maps to device.items
 * shifted down by one.
 */
class DeviceListItemClickListener implements AdapterView.OnItemClickListener {
    final MyDevice device;

    DeviceListItemClickListener(MyDevice device) {
        this.device = device;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row 0 is the device header and has no action
        if (position == 0) {
            return;
        }
        // prepareItemClick runs before every item action, including those that only open a screen.
        this.device.prepareItemClick();
        // The index is offset for the header row, so position 3 is items index 2.
        // DeviceListAdapter adds the same single header row.
        ContactInfo contactInfo = this.device.items.get(position - 1);
        if (contactInfo.equals(this.device.connectionItem)) {
            // The connection row toggles: a connected or connecting link is dropped, and any other
            // state starts a connect.
            if (this.device.connection.getConnectionState() == ConnectionState.R7ConnectionStateConnected || this.device.connection.getConnectionState() == ConnectionState.R7ConnectionStateConnecting) {
                this.device.connection.disconnect();
            } else {
                if (this.device.connection.getConnectionState() != ConnectionState.R7ConnectionStateConnected) {
                    this.device.connect();
                }
                this.device.connection.getConnectionState();
                ConnectionState connectionState = ConnectionState.R7ConnectionStateIdle;
            }
        } else if (contactInfo.equals(this.device.settingsItem)) {
            this.device.openSettings();
        } else if (contactInfo.equals(this.device.advancedItem)) {
            this.device.openAdvanced();
        } else if (contactInfo.equals(this.device.outboxItem)) {
            this.device.openOutbox();
        } else if (contactInfo.equals(this.device.creditsItem)) {
            this.device.openCredits();
        } else if (contactInfo.equals(this.device.lockedFeatureItem)) {
            // A locked feature needs a connection. Without one, pendingLockedFeature records the
            // request while the busy dialog shows and connect starts.
            if (this.device.connection.isConnected()) {
                if (this.device.connection.isLocked()) {
                    this.device.pendingLockedFeature = true;
                    // The unlock prompt shows only while unlockState is 0. Any other value shows
                    // the busy dialog instead.
                    if (MessengerManager.getInstance().unlockState == 0) {
                        this.device.showUnlock();
                    } else {
                        this.device.showBusyDialog();
                    }
                } else {
                    this.device.openLockedFeature();
                }
            } else {
                this.device.showBusyDialog();
                this.device.pendingLockedFeature = true;
                this.device.connect();
            }
        } else if (contactInfo.equals(this.device.activationItem)) {
            // Activation needs a connection. Without one, pendingActivation is set and a connect
            // is started.
            if (this.device.connection.isConnected()) {
                this.device.startActivation();
            } else {
                this.device.pendingActivation = true;
                this.device.showBusyDialog();
                this.device.connect();
            }
        } else if (contactInfo.equals(this.device.firmwareItem)) {
            this.device.openFirmware();
        } else if (contactInfo.equals(this.device.parametersItem)) {
            this.device.openParameters();
        }
    }
}
