/*
 * Clears a GPRS characteristic by writing zero bytes and storing an empty string in gprs.edits,
 * which the adapter then shows as "-".
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import app.device.DeviceCharacteristic;

class GprsClearListener implements DialogInterface.OnClickListener {
    final Gprs gprs;
    final DeviceCharacteristic entry;

    GprsClearListener(Gprs gprs, DeviceCharacteristic entry) {
        this.gprs = gprs;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        entry.write(new byte[0]);
        gprs.edits.put(entry.getHandle(), "");
    }
}
