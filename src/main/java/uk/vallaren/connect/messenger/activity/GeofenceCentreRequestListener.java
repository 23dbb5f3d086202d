/*
 * Dialog button handler, reached through SettingsExpandableAdapter, that asks the Settings
 * screen's app controller for the geofence centre.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class GeofenceCentreRequestListener implements DialogInterface.OnClickListener {
    final SettingsExpandableAdapter holder;

    GeofenceCentreRequestListener(SettingsExpandableAdapter holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        // pendingWarning is set first, so it is already true when requestGeofenceCentre runs.
        holder.settings.pendingWarning = true;
        holder.settings.appController.requestGeofenceCentre();
    }
}
