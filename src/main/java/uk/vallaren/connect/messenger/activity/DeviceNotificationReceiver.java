/*
 * Keeps the device screen current from broadcasts. A battery update stores the level, an unlock
 * update refreshes state, and a disconnect shows the not-found dialog. Every broadcast then
 * refreshes the items.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceNotificationReceiver extends BroadcastReceiver {
    final MyDevice device;

    DeviceNotificationReceiver(MyDevice device) {
        this.device = device;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("uk.vallaren.connect.TMBatteryUpdateNotification")) {
            // A battery broadcast without VALUE keeps the previous level.
            if (intent.getExtras().containsKey("VALUE")) {
                this.device.batteryLevel = intent.getExtras().getInt("VALUE");
            }
        } else if (intent.getAction().equals("uk.vallaren.connect.TMUnlockUpdateNotification")) {
            this.device.refreshState();
        } else if (!intent.getAction().equals("uk.vallaren.connect.TMParameterUpdateNotification") && intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            this.device.showNotFoundDialog();
        }
        this.device.refreshItems();
    }
}
