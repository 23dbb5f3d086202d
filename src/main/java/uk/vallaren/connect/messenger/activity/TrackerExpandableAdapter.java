/*
 * Expandable list adapter for the tracker screen with a tracking group and, when the device
 * supports it, a Watch Me group. Child rows read current parameter values from the connection's
 * capabilities. It also serves as the list's child and group click listener. Clicking the
 * selectable child toggles the watch state, and group headers stay expanded.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import app.device.AirborneParams;
import app.device.DeviceParameter;
import app.device.r7.GenericDeviceParameter;
import uk.vallaren.connect.messenger.R;

public class TrackerExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    final TrackerContext              context;
    private final LayoutInflater inflater;

    public TrackerExpandableAdapter(final TrackerContext context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View v;
        // Group positions come from the context's trackingGroup and watchMeGroup fields, not fixed
        // numbers.
        if (groupPosition == context.trackingGroup) {
            // A fresh row is inflated every time, so status values are always read anew.
            v = inflater.inflate(R.layout.list_simple, parent, false);
            TextView t = (TextView) v.findViewById(R.id.option_text);
            TextView value= (TextView) v.findViewById(R.id.option_current);
            ImageView img = (ImageView) v.findViewById(R.id.option_icon);
            t.setText("Status");
            // Assumes the capabilities are an AirborneParams. The entry is found by the ordinal of
            // the tracking-context constant.
            DeviceParameter param = ((AirborneParams)context.connection.getCapabilities()).getParameter(GenericDeviceParameter.R7GenericDeviceParameterContext.ordinal());
            // Shows the option text for the current value, or "~" when the parameter has no value
            // yet.
            value.setText(param.hasValue() ? param.getOption(param.getValue()):"~");
            img.setVisibility(View.GONE);
        }
        else
            v = convertView;
        if (groupPosition == context.watchMeGroup) {
            v = inflater.inflate(R.layout.list_simple, parent, false);
            TextView t = (TextView) v.findViewById(R.id.option_text);
            TextView value = (TextView) v.findViewById(R.id.option_current);
            ImageView img = (ImageView) v.findViewById(R.id.option_icon);
            // Child 0 shows the watch status. Child 1 is the "Toggle State" action row, with an
            // icon and no value.
            if (childPosition == 0) {
                DeviceParameter param = ((AirborneParams) context.connection.getCapabilities()).getParameter(GenericDeviceParameter.R7GenericDeviceParameterWatchState.ordinal());
                t.setText("Status");
                img.setVisibility(View.GONE);
                value.setText(param.hasValue() ? param.getOption(param.getValue()):"~");
            }
            else{
                t.setText("Toggle State");
                img.setImageResource(R.drawable.ic_action_watch_me);
                value.setVisibility(View.GONE);
            }
        }
        return v;
    }

    public int getChildrenCount(int groupPosition) {
        // The tracking group has one row; any other group has two.
        if (groupPosition == context.trackingGroup)
            return 1;
        else
            return 2;
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getGroupCount() {
        // Two groups when the device supports Watch Me, otherwise only the tracking group.
        return DeviceCapabilities.isSupported(DeviceConnection.getInstance().getCapabilities(), DeviceCapability.DeviceCapabilityTypeWatchMe) ? 2 : 1;
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.header, parent, false);
        ((TextView) convertView.findViewById(R.id.hdr_contacts_name)).setText(groupPosition == context.trackingGroup ? "Tracking Context" : "Watch Me");
        // Expands the group each time its header is drawn, so groups can't stay collapsed.
        context.deviceList.expandGroup(groupPosition);
        return (convertView);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only group position 1, child 1 is selectable; this position is fixed and not read from
        // context.watchMeGroup.
        return (groupPosition == 1 && childPosition == 1);
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Positions aren't checked here; it relies on isChildSelectable enabling only the one
        // toggle row.
        context.connection.toggleWatchState();
        return true;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming header clicks stops the list from collapsing or expanding groups.
        return true;
    }
}
