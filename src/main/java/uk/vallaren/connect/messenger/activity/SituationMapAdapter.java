/*
 * Lists the situation map's entries in two fixed groups. Personnel rows come from
 * map.situation.getPersonnel() and show name and distance text, with flagged points coloured
 * map.inRangeColor and the rest white. The second group, headed POI, takes its row count from
 * map.personnelList and shows a fixed POI label. Only personnel rows are selectable, matching
 * SituationMapChildClickListener.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import messaging.MapPoint;
import uk.vallaren.connect.messenger.R;

class SituationMapAdapter extends BaseExpandableListAdapter {
    final SituationMap map;
    private final LayoutInflater inflater;

    public SituationMapAdapter(SituationMap map) {
        super();
        this.map = map;
        inflater = ((LayoutInflater) map.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            // Each row reuses convertView when one is offered and inflates row_situation_personnel
            // otherwise.
            convertView = this.inflater.inflate(R.layout.row_situation_personnel, parent, false);
        }

        TextView labelTextView = (TextView) convertView.findViewById(R.id.text1);
        TextView valueTextView = (TextView) convertView.findViewById(R.id.text2);

        // The background is set on every bound row because convertView may keep the colour of a
        // previously flagged row.
        int mColor = Color.WHITE;

        // Personnel
        if (groupPosition == 0) {
            MapPoint mapPoint = (MapPoint) map.situation.getPersonnel().get(childPosition);
            labelTextView.setText(mapPoint.getName());
            valueTextView.setText(mapPoint.getDistanceText());
            if (mapPoint.isFlagged()) {
                mColor = map.inRangeColor;
            }

            // Points of interest
        } else if (groupPosition == 1) {
            labelTextView.setText("POI");
            valueTextView.setText("");

        } else {
            // Only positions 0 and 1 exist, since getGroupCount always returns 2.
            return convertView;
        }

        convertView.setBackgroundColor(mColor);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            // Group 0's count must match the personnel list that getChildView and
            // SituationMapChildClickListener index.
            return map.situation.getPersonnel().size();
        } else if (groupPosition == 1) {
            // POI rows are counted from map.personnelList, and getChildView draws each one with
            // the same fixed text.
            return map.personnelList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return 2;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.row_situation_personnel_group, parent, false);
        }
        TextView labelTextView = (TextView) convertView.findViewById(R.id.text1);

        if (groupPosition == 0) {
            labelTextView.setText("Personnel");
        } else if (groupPosition == 1) {
            labelTextView.setText("POI");
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A personnel row opens a dialog on click; POI rows are display only.
        if (groupPosition == 0) {
            return true;
        }
        return false;
    }
}
