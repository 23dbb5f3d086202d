/*
 * Draws the Gprs diagnostics screen as an expandable list and reads the activity's fields on every
 * bind. Status rows come from gprs.values and show "---" until GprsBroadcastReceiver sets
 * signalUpdated. Setting rows come from gprs.strategyValues. Characteristic rows come from
 * gprsConfig, and their text comes from gprs.edits, which the config broadcast and the edit and
 * clear dialogs fill. getChild and getGroup return null and every id is 0, so callers work by
 * position, matching the lists that GprsChildClickListener indexes.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import app.device.DeviceCharacteristic;
import app.device.DeviceParameter;
import app.device.r7.GenericDeviceParameter;
import com.google.common.base.Strings;
import uk.vallaren.connect.messenger.R;

/**
 * Groups: 0 is status parameters, 1 is setting parameters, 2 is characteristics. Group 2 exists
 * only while gprsConfig is set.
 */
class GprsExpandableAdapter extends BaseExpandableListAdapter {
    final Gprs gprs;
    private final LayoutInflater inflater;

    public GprsExpandableAdapter(Gprs gprs) {
        super();
        this.gprs = gprs;
        inflater = (LayoutInflater) gprs.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // Rows are recycled through convertView, so every branch below sets the value text or
            // sets it and returns early.
            convertView = inflater.inflate(R.layout.row_settings_2line, parent, false);
        }

        TextView labelTextView = (TextView) convertView.findViewById(R.id.text1);
        TextView valueTextView = (TextView) convertView.findViewById(R.id.text2);

        DeviceParameter setting = null;

        // Status
        if ((groupPosition == 0) || (groupPosition == 1)) {
            // Status
            if (groupPosition == 0) {
                setting = (DeviceParameter) gprs.values.get(childPosition);
                labelTextView.setText(setting.getDescription());

                // Settings
            } else if (groupPosition == 1) {
                setting = (DeviceParameter) gprs.strategyValues.get(childPosition);
                labelTextView.setText(setting.getDescription());
            }

            // Status
            if (groupPosition == 0) {
                // A status value is formatted only after the first signal notification and only if
                // the parameter holds a value; otherwise the row shows "---".
                if ((gprs.signalUpdated) && (setting.hasValue())
                ) {
                    String mText = "";
                    if (setting.getHandle() == GenericDeviceParameter.R7GenericDeviceParameterGprsLocation.ordinal()) {
                        // Location bytes are decoded to a string and then passed through
                        // formatLabel.
                        mText = mText + gprs.formatLabel(gprs.connection.bytesToString(setting.getRawValue()));

                    } else if (setting.getHandle() == GenericDeviceParameter.R7GenericDeviceParameterGprsStatus.ordinal()) {
                        // A negative status value reads as Off; any other value picks the label at
                        // that index, so value 2 shows getLabels().get(2).
                        if (setting.getValue() <= -1) {
                            mText = "Off";

                        } else {
                            mText = mText + setting.getLabels().get(setting.getValue());
                        }
                    } else if (setting.getHandle() == GenericDeviceParameter.R7GenericDeviceParameterGprsSim.ordinal()) {
                        mText = mText + gprs.connection.bytesToString(setting.getRawValue());

                    } else if (setting.getHandle() == GenericDeviceParameter.R7GenericDeviceParameterGprsSignal.ordinal()) {
                        int mSignal;
                        // The raw signal reading maps to 0 to 5 bars in steps of six starting at
                        // 4, with 99 meaning unknown. For example, 17 is at least 16 and below 22,
                        // so it gives 3 bars, "|||".
                        if (setting.getValue() == 99) {
                            mSignal = -1;

                        } else if (setting.getValue() < 4) {
                            mSignal = 0;

                        } else if (setting.getValue() < 10) {
                            mSignal = 1;

                        } else if (setting.getValue() < 16) {
                            mSignal = 2;

                        } else if (setting.getValue() < 22) {
                            mSignal = 3;

                        } else if (setting.getValue() < 28) {
                            mSignal = 4;

                        } else if (setting.getValue() >= 28) {
                            mSignal = 5;

                        }

                        // Unknown
                        else {
                            mSignal = -1;
                        }

                        if (mSignal > 0) {
                            // A char array holding mSignal zero characters, each replaced by '|',
                            // gives one bar per level. Level 0 shows No signal, and -1 returns
                            // early with Unknown.
                            mText = new String(new char[mSignal]).replace("\0", "|");
                        } else if (mSignal == -1) {
                            valueTextView.setText("Unknown");
                            return convertView;
                        } else {
                            mText = "No signal";
                        }

                    } else if (setting.getHandle() == GenericDeviceParameter.R7GenericDeviceParameterGprsMsisdn.ordinal()) {
                        // Whitespace is trimmed so that an all-space number counts as missing.
                        String mNumber = gprs.connection.bytesToString(setting.getRawValue()).trim();
                        if (!Strings.isNullOrEmpty(mNumber)) {
                            mText = mText + mNumber;
                        } else {
                            valueTextView.setText("Unknown");
                            return convertView;
                        }
                    } else {
                        // A status parameter with any other handle shows Unknown.
                        valueTextView.setText("Unknown");
                        return convertView;
                    }

                    valueTextView.setText(mText);

                } else {
                    valueTextView.setText("---");

                }
            }

            // Setting?
            else if (groupPosition == 1) {
                // A setting shows the label at its current value index.
                valueTextView.setText("" + setting.getLabels().get(setting.getValue()));

            }

        }

        // Characteristic
        else if (groupPosition == 2) {
            DeviceCharacteristic mEntry = (DeviceCharacteristic) gprs.gprsConfig.getFields().get(childPosition);
            labelTextView.setText(mEntry.getLabel());

            // A handle stored in edits with an empty string, as GprsClearListener writes, shows
            // "-"; a handle absent from edits shows "---".
            if (gprs.edits.containsKey(mEntry.getHandle())) {
                String mLabel = (String) gprs.edits.get(mEntry.getHandle());
                if (mLabel.length() <= 0) {
                    mLabel = "-";
                }

                // Set anyway
                valueTextView.setText(mLabel);
            } else {
                valueTextView.setText("---");
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Positions outside 0 to 2 have no rows.
        List<?> mChildren = null;

        // Status
        if (groupPosition == 0) {
            mChildren = gprs.values;

            // Setting
        } else if (groupPosition == 1) {
            mChildren = gprs.strategyValues;

            // Characteristic
        } else if (groupPosition == 2) {
            // The list only asks for group 2 while getGroupCount reports three groups, which
            // requires gprsConfig to be set.
            mChildren = gprs.gprsConfig.getFields();

            // Unknown
        } else {
            return 0;
        }

        return mChildren.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // The characteristic group is omitted while gprsConfig is null.
        return gprs.gprsConfig == null ? 2 : 3;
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

        // After the label is set, the group is expanded every time its header binds, so a redraw
        // reopens any group the user collapsed.
        TextView mLabel = (TextView) convertView.findViewById(R.id.text1);

        // Status
        if (groupPosition == 0) {
            mLabel.setText(gprs.getText(R.string.DIAGNOSTICS_GPRS));

            // Setting
        } else if (groupPosition == 1) {
            mLabel.setText("Settings");

        } else if (groupPosition == 2) {
            mLabel.setText(gprs.getText(R.string.CHARACTERISTIC));
        }

        // Set as expanded
        gprs.expandableList.expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Settings
        if ((groupPosition == 1) || (groupPosition == 2)) {
            // Group 0 status rows are display only; groups 1 and 2 are the ones
            // GprsChildClickListener acts on.
            return true;
        }
        return false;
    }
}
