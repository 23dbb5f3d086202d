/*
 * Handles wizard broadcasts. A connected notice lets the wizard choose its next screen. A
 * disconnect asks the manager to connect again only while a wizard dialog is open, and refreshes
 * the wizard list either way.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.messenger.MessengerManager;

class WizardReceiver extends BroadcastReceiver {

    final Wizard wizard;

    WizardReceiver(Wizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("uk.vallaren.connect.TMConnectedNotification")) {
            wizard.decideNextScreen();
        } else
        if(intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            if (wizard.dialog != null) {
                MessengerManager messengerManager = MessengerManager.getInstance();
                messengerManager.connect();
            }
            wizard.adapter.notifyDataSetChanged();
        }
    }
}
