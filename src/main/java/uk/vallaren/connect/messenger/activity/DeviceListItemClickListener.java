/*
 * Handles taps on the device list. It skips the header row and maps each position back to items.
 * Most items open a screen directly, and the battery item toggles the connection. The unlock and
 * activation items need a connected device. Without one they set pendingConnect or pendingUnlock,
 * show the confirm dialog and reset the PIN count.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;
import android.widget.AdapterView;
import messaging.ListItem;
import app.messenger.MessengerManager;
import device.r7.status.ConnectionState;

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
        // Pending requests are cleared before every item action, including those that only open a screen.
        this.device.clearPendingFlags();
        // Subtracts one to skip the header, matching the offset in DeviceListAdapter.
        ListItem item = (ListItem) this.device.items.get(position - 1);
        if (item.equals(this.device.batteryItem)) {
            // Connected or connecting: a tap disconnects.
            if (this.device.appSettings.getConnectionState() == ConnectionState.R7ConnectionStateConnected || this.device.appSettings.getConnectionState() == ConnectionState.R7ConnectionStateConnecting) {
                this.device.appSettings.disconnect();
            } else {
                // Reached only when the state is neither connected nor connecting, so every other
                // state resets the PIN count.
                if (this.device.appSettings.getConnectionState() != ConnectionState.R7ConnectionStateConnected) {
                    this.device.resetPinCount();
                }
            }
        } else if (item.equals(this.device.settingsItem)) {
            this.device.openSettings();
        } else if (item.equals(this.device.advancedItem)) {
            this.device.openAdvanced();
        } else if (item.equals(this.device.messagesItem)) {
            this.device.openOutbox();
        } else if (item.equals(this.device.creditsItem)) {
            this.device.openCredits();
        } else if (item.equals(this.device.unlockItem)) {
            // A locked feature needs a connection. Without one, pendingConnect records the
            // request while the busy dialog shows and connect starts.
            if (this.device.appSettings.isConnected()) {
                // Connected but locked: pendingConnect is set first. An unlockState of 0 opens the
                // unlock screen, and any other value shows the confirm dialog.
                if (this.device.appSettings.isLocked()) {
                    this.device.pendingConnect = true;
                    if (MessengerManager.getInstance().unlockState == 0) {
                        this.device.openUnlock();
                    } else {
                        this.device.showConfirmDialog();
                    }
                } else {
                    // Connected and unlocked, so the tap goes straight to settings.
                    this.device.openSettings();
                }
            } else {
                this.device.showConfirmDialog();
                this.device.pendingConnect = true;
                this.device.resetPinCount();
            }
        } else if (item.equals(this.device.activationItem)) {
            // Activation needs a connection. Without one, pendingUnlock is set and a connect
            // is started.
            if (this.device.appSettings.isConnected()) {
                this.device.openActivation();
            } else {
                this.device.pendingUnlock = true;
                this.device.showConfirmDialog();
                this.device.resetPinCount();
            }
        } else if (item.equals(this.device.helpItem)) {
            this.device.openHelp();
        } else if (item.equals(this.device.composeItem)) {
            this.device.openCompose();
        }
    }
}
