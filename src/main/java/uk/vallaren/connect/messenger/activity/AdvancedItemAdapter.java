/*
 * Feeds the Advanced screen's list view. Row count and row contents both come straight from the
 * screen's items list, so the adapter keeps no copy and shows whatever that list holds when each
 * row is drawn. Each row shows the item's title and icon, and both are dimmed when the item is
 * disabled.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import messaging.ListItem;
import uk.vallaren.connect.messenger.R;

class AdvancedItemAdapter extends BaseAdapter {
    final Advanced advanced;

    private final LayoutInflater inflater;

    public AdvancedItemAdapter(Advanced advanced) {
        this.advanced = advanced;
        // The inflater is fetched once from the screen and reused for every new row.
        this.inflater = (LayoutInflater) advanced.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.advanced.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every field is set again below so no values from
        // its previous item remain.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_advanced, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.advanced_title);
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
        TextView detail = (TextView) convertView.findViewById(R.id.item_subtitle);
        ListItem info = (ListItem) this.advanced.items.get(position);
        title.setText(info.getTitle());
        detail.setText("");
        icon.setImageResource(info.getIconId());
        // An enabled item gets a fully opaque icon (alpha 255 of 255) and a black title; a
        // disabled one drops to alpha 50 and a dark grey title.
        if (info.isEnabled()) {
            icon.setImageAlpha(255);
            title.setTextColor(Color.BLACK);
        } else {
            icon.setImageAlpha(50);
            title.setTextColor(Color.DKGRAY);
        }
        detail.setText("");
        return convertView;
    }

}
