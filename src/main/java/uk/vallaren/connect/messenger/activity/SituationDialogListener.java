/*
 * Opens a compose screen addressed to the chosen map point's name when its dialog button is
 * pressed; which button is ignored.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import messaging.MapPoint;

class SituationDialogListener implements DialogInterface.OnClickListener {
    final SituationMap map;
    final MapPoint item;

    SituationDialogListener(SituationMap map, MapPoint item) {
        this.map = map;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        map.openComposeTo(item.getName());
    }
}
