/*
 * Supplies the wizard's devices to a list view, with one inflated option row per device showing
 * its name.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import uk.vallaren.connect.messenger.R;

/**
 * Lists wizard devices by name. getCount reads devices but getView reads
 * getSortedDevices(), so both must hold the same number of entries.
 */
class WizardListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    final Wizard wizard;

    public WizardListAdapter(Wizard wizard) {
        this.wizard = wizard;
        this.inflater = (LayoutInflater) wizard.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.wizard.devices.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and every id is 0, so the list works by position alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text replaced. A new row is inflated without
        // attaching it, because the list view attaches it.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.option, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.option_name)).setText(((DiscoveredDevice) this.wizard.getSortedDevices().get(position)).name);
        return convertView;
    }
}
