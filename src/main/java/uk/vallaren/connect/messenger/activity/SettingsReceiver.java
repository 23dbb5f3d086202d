/*
 * Routes three device broadcasts to the settings screen: a parameter update, a disconnect, and a
 * notice that a command was sent.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.AirborneParams;

class SettingsReceiver extends BroadcastReceiver {
    final Settings settings;

    SettingsReceiver(Settings settings) {
        this.settings = settings;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("uk.vallaren.connect.TMParameterUpdateNotification")) {
            // The PARAM extra is looked up among the controller's capabilities. The cast requires
            // those capabilities to be AirborneParams and fails for any other type.
            int paramId = intent.getExtras().getInt("PARAM");
            AirborneParams airborne = (AirborneParams) this.settings.appController.getCapabilities();
            this.settings.onSettingChanged(airborne.findParameterById(paramId));
        } else if (action.equals("uk.vallaren.connect.TMDisconnectNotification")) {
            // A disconnect leaves the screen through its normal back navigation.
            this.settings.onBackPressed();
        } else if (action.equals("uk.vallaren.connect.TMCommandSentNotification")) {
            this.settings.showPendingWarning();
        }
    }

}
