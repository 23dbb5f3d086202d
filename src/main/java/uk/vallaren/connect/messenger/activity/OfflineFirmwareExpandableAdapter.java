/*
 * Shows downloaded firmware files as an expandable list, with one group per firmware key and one
 * child per file. Each getter finds the group key by walking firmwareIndex's key set to the
 * requested position, then reads that key's list. A group header shows the type and formatted
 * version of its first file, and each child shows its name and download date. getGroup, getChild
 * and the id methods carry no data, so all rows are built from the index alone.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import firmware.update.FirmwareFile;

import java.util.Date;

/**
 * Groups are the keys of firmwareIndex, and the children are the FirmwareFile list under each key.
 */
class OfflineFirmwareExpandableAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    final OfflineFirmware parent;

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows are display only and cannot be selected.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public OfflineFirmwareExpandableAdapter(OfflineFirmware offlineFirmware) {
        this.parent = offlineFirmware;
        this.inflater = (LayoutInflater) offlineFirmware.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with no parent, so layout params on the row XML's root view are not
            // applied.
            view = this.inflater.inflate(2131296331, (ViewGroup) null);
        }
        TextView nameView = (TextView) view.findViewById(2131165356);
        TextView dateView = (TextView) view.findViewById(2131165486);
        // The key for the group comes from iterating firmwareIndex.keySet(). getChildrenCount and
        // getGroupView repeat this lookup and must see the same order.
        String type = com.google.common.collect.Iterators.get(this.parent.firmwareIndex.keySet().iterator(), groupPosition);
        FirmwareFile firmwareFile = this.parent.firmwareIndex.get(type).get(childPosition);
        nameView.setText(firmwareFile.name);
        // Date reads timestamp as milliseconds since the epoch.
        dateView.setText("Downloaded: " + OfflineFirmware.DATE_FORMAT.format(new Date(firmwareFile.timestamp.longValue())));
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        // Iterators.get walks the key iterator from the start, so each lookup costs up to
        // groupPosition steps; reaching group 3 steps past three keys.
        return this.parent.firmwareIndex.get(com.google.common.collect.Iterators.get(this.parent.firmwareIndex.keySet().iterator(), groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getGroupCount() {
        com.google.common.collect.ArrayListMultimap ondiskfw = this.parent.firmwareIndex;
        // A null firmwareIndex gives zero groups.
        if (ondiskfw != null) {
            // keySet counts distinct keys, not files. For example, three files under two keys give
            // two groups.
            return ondiskfw.keySet().size();
        }
        return 0;
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(2131296332, (ViewGroup) null);
        }
        TextView typeView = (TextView) view.findViewById(2131165356);
        TextView versionView = (TextView) view.findViewById(2131165307);
        // The header reads element 0. An ArrayListMultimap key is present only while it has at
        // least one value, so every group listed here has a first file.
        FirmwareFile firmwareFile = this.parent.firmwareIndex.get(com.google.common.collect.Iterators.get(this.parent.firmwareIndex.keySet().iterator(), groupPosition)).get(0);
        typeView.setText(firmwareFile.type);
        versionView.setText(firmwareFile.versionFormatted);
        return view;
    }
}
