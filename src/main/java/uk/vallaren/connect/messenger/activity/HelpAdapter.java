/*
 * List adapter for the Help screen that shows each entry of its infoEntries map as a header and
 * text row, in the map's iteration order.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import uk.vallaren.connect.messenger.R;

class HelpAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    final Help                   help;

    public HelpAdapter(final Help help) {
        this.help = help;
        // The inflater comes from the Help activity, so rows take its context.
        inflater = (LayoutInflater) help.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return help.infoEntries.size();
    }

    public Object getItem(int position) {
        // getItem and getItemId are unused placeholders; getView reads the map by position.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its two texts are reset.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_info, parent, false);

        final TextView headerView = ((TextView) convertView.findViewById(R.id.hdr_contacts_name));
        final TextView textView = ((TextView) convertView.findViewById(R.id.text));

        // Keys and values come from separate array copies made on each call. Rows match only
        // because a map's keySet and values iterate in the same order.
        headerView.setText(help.infoEntries.keySet().toArray()[position].toString());
        // A null value shows as empty text.
        textView.setText(null != help.infoEntries.values().toArray()[position] ? help.infoEntries.values().toArray()[position].toString() : "");

        return convertView;
    }

}
