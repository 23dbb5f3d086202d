/*
 * Shows the device settings tree from Settings.groups and routes clicks to the matching editor or
 * to a nested settings screen. The list stays empty until appController reports capabilities and
 * groups is set. Expansion state lives on each DeviceGroup: onGroupExpand and onGroupCollapsed
 * update its selected flag, and getGroupView re-expands selected groups when their headers bind,
 * so open sections survive redraws. A parameter click passes its UUID to an editor activity. A
 * sub-group click hands the group to a new Settings screen through MessengerManager.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.device.DeviceGroup;
import app.device.DeviceParameter;
import app.device.ProgressParameter;
import app.device.r7.GenericDeviceParameter;
import app.messenger.MessengerManager;
import com.google.common.base.Strings;
import uk.vallaren.connect.messenger.R;

/**
 * Adapter for the settings list. Each entry in settings.groups is one group. A group's child rows
 * are its available parameters first, then its sub-groups from getSubGroups(). The adapter also
 * handles child clicks and group expansion.
 */
class SettingsExpandableAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener {
    final Settings settings;
    private final LayoutInflater inflater;

    /**
     * Turns a recycled row into a sub-group entry with the name as label and an empty value, which
     * clears any value left from a parameter row.
     */
    private View getSectionView(DeviceGroup deviceGroup, View convertView) {
        TextView labelTextView = (TextView) convertView.findViewById(R.id.text1);
        TextView valueTextView = (TextView) convertView.findViewById(R.id.text2);

        labelTextView.setText(deviceGroup.getName());
        valueTextView.setText("");

        return convertView;
    }

    private View getSettingView(DeviceParameter deviceParameter, View convertView) {
        TextView labelTextView = (TextView) convertView.findViewById(R.id.text1);
        TextView valueTextView = (TextView) convertView.findViewById(R.id.text2);
        String value = "-";

        // The value reads "-" when the parameter has none. It reads "~" when its value has no
        // matching option and it is not a ProgressParameter, and getFormattedValue() otherwise;
        // for example, a value of 3 with no option 3 shows "~".
        if (deviceParameter.hasValue()) {
            if ((deviceParameter.getOption(deviceParameter.getValue()) == null) && (!(deviceParameter instanceof ProgressParameter))) {
                value="~";
            } else {
                value = deviceParameter.getFormattedValue();
            }
        }
        labelTextView.setText(deviceParameter.getDescription());
        valueTextView.setText(value);

        // Enabled state and colours are set in both branches because convertView may come from a
        // row in the other state; an unavailable row also replaces its value with N/A.
        if (deviceParameter.isAvailable()) {
            convertView.setEnabled(true);
            labelTextView.setTextColor(Color.BLACK);
            valueTextView.setTextColor(Color.BLACK);
        } else {
            convertView.setEnabled(false);
            labelTextView.setTextColor(Color.LTGRAY);
            valueTextView.setTextColor(Color.LTGRAY);
            valueTextView.setText("N/A");
        }

        return convertView;
    }

    public SettingsExpandableAdapter(Settings settings) {
        super();
        this.settings = settings;
        inflater = ((LayoutInflater) settings.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
            convertView = this.inflater.inflate(R.layout.row_settings_2line, parent, false);
        }

        DeviceGroup mGroup = settings.groups.get(groupPosition);
        // Positions below the parameter count are parameters. The rest index getSubGroups(), offset
        // by that count. For example, with 3 parameters and 2 sub-groups, child 4 is
        // getSubGroups().get(1).
        if (childPosition < mGroup.getAvailableParameters().size()) {
            getSettingView(mGroup.getAvailableParameters().get(childPosition), convertView);
        } else {
            getSectionView(mGroup.getSubGroups().get(childPosition - mGroup.getAvailableParameters().size()), convertView);

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only parameters whose isAvailable() is true are counted, plus every sub-group, so 4
        // parameters with 3 available and 2 sub-groups give 5 children. Without capabilities,
        // every group has none.
        int cols = 0;
        if (settings.appController.getCapabilities() != null) {
            DeviceGroup mGroup = settings.groups.get(groupPosition);
            for (DeviceParameter p : mGroup.getAvailableParameters()) {
                if (p.isAvailable()) {
                    cols++;
                }
            }

            int mNumChildren = cols + mGroup.getSubGroups().size();
            return mNumChildren;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // An empty list is shown until capabilities are known and groups has been loaded.
        if ((settings.appController.getCapabilities() == null) || (settings.groups == null)) {
            return 0;
        }

        return settings.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.row_settings_group, parent, false);
        }

        TextView labelTextView = (TextView) convertView.findViewById(R.id.text1);
        TextView commentTextView = (TextView) convertView.findViewById(R.id.comment);

        DeviceGroup mGroup = settings.groups.get(groupPosition);
        labelTextView.setText(mGroup.getName());

        // Add description if we have one
        if (Strings.isNullOrEmpty(mGroup.getDescription())) {
            commentTextView.setVisibility(View.GONE);
        } else {
            commentTextView.setText(mGroup.getDescription());
            commentTextView.setVisibility(View.VISIBLE);
        }

        // A group marked selected by onGroupExpand is reopened each time its header binds.
        if (mGroup.getSelected()) {
            settings.expandableList.expandGroup(groupPosition);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row is selectable; onChildClick and onParameterSelected decide what a click does.
        return true;
    }

    /**
     * The sub-group is passed through MessengerManager's shared selectedGroup field rather than an
     * Intent extra, and it is assigned before startActivity launches another Settings screen.
     */
    private void openSection(DeviceGroup deviceGroup) {
        Intent zoomin = new Intent(settings, Settings.class);
        MessengerManager.getInstance().selectedGroup = deviceGroup;

        settings.startActivity(zoomin);
        settings.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Unavailable parameters are ignored. Geofence distance and centre need the geofence
     * capability, or an unsupported message is shown. The centre asks for confirmation and hands
     * off to GeofenceCentreRequestListener, and every other parameter opens an editor chosen by
     * its type.
     */
    private void onParameterSelected(DeviceParameter deviceParameter) {
        Intent intent;

        // Is param available
        if (deviceParameter.isAvailable() == false) {
            return;
        }

        // Do we have enough capabilities (geofence)
        if (((deviceParameter.getHandle() == GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceDistance.ordinal()) || (deviceParameter.getHandle() == GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceCentre.ordinal()))
                && DeviceCapabilities.isSupported(settings.appController.getCapabilities(), DeviceCapability.DeviceCapabilityTypeGeofence) == false) {
            // This dialog has only a dismiss button, and the method returns without opening any
            // editor.
            AlertDialog.Builder capabilitiesDialog = new AlertDialog.Builder(settings)
                    .setTitle(deviceParameter.getDescription())
                    .setMessage(settings.getText(R.string.ERROR_APP_OR_DEVICE_UNSUPPORTED))
                    .setNegativeButton("Ok", null);
            capabilitiesDialog.create().show();
            return;
        }
        // confirm before editing the geofence centre
        if (deviceParameter.getHandle() == GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceCentre.ordinal()) {
            // The centre opens no editor here; only the Yes button goes on, through
            // GeofenceCentreRequestListener given this adapter.
            AlertDialog.Builder centreDialog = new AlertDialog.Builder(settings)
                    .setTitle(deviceParameter.getDescription())
                    .setMessage(settings.getText(R.string.COMPOSE_CONFIRM_FENCE))
                    .setPositiveButton("Yes", new GeofenceCentreRequestListener(this))
                    .setNegativeButton(settings.getText(R.string.BUTTON_CANCEL), null);
            // Create the AlertDialog
            AlertDialog centreAlert = centreDialog.create();
            centreAlert.show();
        } else {
            // Progress parameters have their own editors
            if (deviceParameter instanceof ProgressParameter) {
                ProgressParameter progressParameter = (ProgressParameter) deviceParameter;
                // isProgressAvailable() chooses the digital editor, otherwise the analogue one.
                if (progressParameter.isProgressAvailable()) {
                    intent = new Intent(settings, EditParameterDigital.class);
                } else {
                    intent = new Intent(settings, EditParameterAnalogue.class);
                }
            } else {
                intent = new Intent(settings, EditParameter.class);
            }
            // Every editor receives the parameter's UUID under the CHARACTERISTIC extra, the same
            // key GprsChildClickListener uses.
            intent.putExtra("CHARACTERISTIC", deviceParameter.getUuid());
            settings.startActivity(intent);
            settings.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // With a single group the selected flag is kept, so getGroupView expands it again on its
        // next bind and that group stays open.
        if (settings.groups.size() > 1) {
            settings.groups.get(groupPosition).setSelected(Boolean.FALSE);
        }
    }

    /**
     * Marking the group selected lets getGroupView keep it expanded when the list redraws.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // Set the section as selected
        settings.groups.get(groupPosition).setSelected(Boolean.TRUE);
    }

    /**
     * Splits positions the same way getChildView does: below the parameter count a child is a
     * parameter, otherwise it is a sub-group.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Get group (for starters)
        DeviceGroup mGroup = settings.groups.get(groupPosition);

        // Is the child within the group's parameter count (then it's a parameter entry)
        if (childPosition < mGroup.getAvailableParameters().size()) {
            DeviceParameter mParam = mGroup.getAvailableParameters().get(childPosition);
            onParameterSelected(mParam);
            // Otherwise, it's a section which we'll need to put on a new page
        } else {
            // Subtracting the parameter count gives the sub-group index, so with 2 parameters,
            // child 2 opens sub-group 0.
            DeviceGroup mChild = mGroup.getSubGroups().get(childPosition - mGroup.getAvailableParameters().size());

            openSection(mChild);
        }

        // Returning true marks every child click as handled.
        return true;
    }
}
