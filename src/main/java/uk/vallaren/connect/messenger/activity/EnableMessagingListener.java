package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class EnableMessagingListener implements DialogInterface.OnClickListener {
    final SettingsExpandableAdapter holder;

    EnableMessagingListener(SettingsExpandableAdapter holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int param) {
        holder.settings.pendingWarning = true;
        holder.settings.appController.requestGeofenceCentre();
    }
}
