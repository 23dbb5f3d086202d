/*
 * Zooms the situation map to the chosen person when its dialog button is pressed; which button is
 * ignored.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import messaging.MapPoint;

class SituationSelectListener implements DialogInterface.OnClickListener {
    final SituationMap map;
    final MapPoint item;

    SituationSelectListener(SituationMap map, MapPoint item) {
        this.map = map;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        map.zoomToPerson(item);
    }
}
