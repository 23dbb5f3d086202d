/*
 * Routes a tap on the Advanced screen's list to the action for that item. Fixed items each open a
 * screen or ask for confirmation. Any other enabled item is stored in selected and is sent to the
 * device only when the service is connected and unlocked. If it is not, a connect or the unlock
 * screen starts first, and selected stays set so the item can be sent later.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;
import android.widget.AdapterView;
import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import messaging.ListItem;
import app.messenger.MessengerUserMode;

class AdvancedItemClickListener implements AdapterView.OnItemClickListener {
    final Advanced advanced;

    AdvancedItemClickListener(Advanced advanced) {
        this.advanced = advanced;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is used directly as an index into items; this list has no header row to skip.
        ListItem item = (ListItem) this.advanced.items.get(position);
        // Taps on disabled items are ignored.
        if (item.isEnabled()) {
            if (item.equals(this.advanced.accountItem)) {
                this.advanced.confirmResetAccount();
            } else if (item.equals(this.advanced.contactsItem)) {
                this.advanced.confirmContactSync();
            } else if (item.equals(this.advanced.createAccountItem)) {
                this.advanced.openRegistration();
            } else if (item.equals(this.advanced.serialDumpItem)) {
                this.advanced.openNmeaSpy();
            } else if (item.equals(this.advanced.resetItem) && this.advanced.messenger.getUserMode() == MessengerUserMode.MessengerUserModeSlave) {
                this.advanced.confirmResetMessaging();
            } else if (item.equals(this.advanced.firmwareItem) && DeviceCapabilities.isSupported(this.advanced.service.getCapabilities(), DeviceCapability.DeviceCapabilityTypeUnlockedFirmwareUpdate)) {
                this.advanced.openFirmwareUpdate();
            } else if (item.equals(this.advanced.autoDisconnectItem)) {
                this.advanced.showAutoDisconnectDialog();
            } else if (item.equals(this.advanced.loggingItem)) {
                this.advanced.openLogz();
            } else if (item.equals(this.advanced.contextItem)) {
                this.advanced.openTrackerContext();
            } else if (item.equals(this.advanced.firmwareCacheItem)) {
                this.advanced.openOfflineFirmware();
            } else if (item.equals(this.advanced.situationAwarenessItem)) {
                this.advanced.openSituationRequester();
            } else {
                // selected is cleared only after dispatch or when the busy dialog is clicked, so
                // it survives while a connect or unlock is in progress.
                this.advanced.selected = item;
                if (this.advanced.service.isLocked() || !this.advanced.service.isConnected()) {
                    // Not being connected takes priority: the busy dialog shows and a connect
                    // starts. The unlock screen opens only when the service is connected but
                    // locked.
                    if (!this.advanced.service.isConnected()) {
                        this.advanced.showBusyDialog();
                        this.advanced.messenger.connect();
                    } else if (this.advanced.service.isLocked()) {
                        this.advanced.openUnlock();
                    }
                } else {
                    // Connected and unlocked: the item is sent at once, then the selection is
                    // cleared so it cannot be sent a second time.
                    this.advanced.dispatchSelected();
                    this.advanced.clearSelected();
                }
            }
        }
    }
}
