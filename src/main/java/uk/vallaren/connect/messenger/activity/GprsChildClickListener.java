/*
 * Routes clicks on GprsExpandableAdapter rows: a group 1 setting opens EditParameter with the
 * parameter's UUID, and a group 2 characteristic opens Gprs's edit dialog.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import app.device.DeviceCharacteristic;
import app.device.DeviceParameter;
import uk.vallaren.connect.messenger.R;

class GprsChildClickListener implements ExpandableListView.OnChildClickListener {
    final Gprs gprs;

    GprsChildClickListener(Gprs gprs) {
        this.gprs = gprs;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Settings?
        if (groupPosition == 1) {
            // childPosition indexes the same lists the adapter draws from, so both must keep the
            // same order.
            DeviceParameter setting = (DeviceParameter) gprs.strategyValues.get(childPosition);

            Intent zoomin = new Intent(gprs, EditParameter.class);
            zoomin.putExtra("CHARACTERISTIC", setting.getUuid());
            gprs.startActivity(zoomin);
            gprs.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        // Characteristics?
        if (groupPosition == 2) {
            gprs.showEditDialog((DeviceCharacteristic) gprs.gprsConfig.getFields().get(childPosition));
        }

        // Returning true marks every click as handled, including group 0 status rows, which do
        // nothing.
        return true;
    }
}
