/*
 * Handles a tap on the lock icon in the device header row. It opens the unlock screen only in
 * master user mode; in any other mode the tap does nothing.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;
import app.messenger.MessengerUserMode;

class MasterModeClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;

    MasterModeClickListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.adapter.device.messengerManager.getUserMode() == MessengerUserMode.MessengerUserModeMaster) {
            this.adapter.device.openUnlock();
        }
    }
}
