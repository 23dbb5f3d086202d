/*
 * Writes the dialog's text to a characteristic and records it in gprs.edits for the adapter to
 * show.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import app.device.DeviceCharacteristic;
import com.google.common.base.Charsets;

class GprsEditListener implements DialogInterface.OnClickListener {
    final Gprs gprs;
    final EditText input;
    final DeviceCharacteristic entry;

    GprsEditListener(Gprs gprs, EditText input, DeviceCharacteristic entry) {
        this.gprs = gprs;
        this.input = input;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        byte[] mBytes = input.getText().toString().getBytes(Charsets.US_ASCII);
        entry.write(mBytes);
        // The stored string is decoded from the bytes that were written, so any character outside
        // US-ASCII shows as the encoder's replacement '?'.
        gprs.edits.put(entry.getHandle(), new String(mBytes, Charsets.US_ASCII));
    }
}
