/*
 * Opens the person dialog for a clicked personnel row, indexing map.situation.getPersonnel() as
 * SituationMapAdapter does. Clicks in other groups do nothing, and every click is reported as
 * handled.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;
import android.widget.ExpandableListView;

import messaging.MapPoint;

class SituationMapChildClickListener implements ExpandableListView.OnChildClickListener {
    final SituationMap map;

    SituationMapChildClickListener(SituationMap map) {
        this.map = map;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Personnel
        if (groupPosition == 0) {
            MapPoint item = (MapPoint) map.situation.getPersonnel().get(childPosition);
            map.showPersonDialog(item);
        }
        return true;
    }
}
