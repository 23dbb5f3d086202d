/*
 * Feeds the serial dump screen from broadcasts. A disconnect leaves the screen through back
 * handling, and a serial dump broadcast passes its DATA bytes to showSerialDump. The two checks
 * are separate ifs, so each action is tested on every broadcast.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NmeaSpyReceiver extends BroadcastReceiver {
    final NmeaSpy spy;

    NmeaSpyReceiver(NmeaSpy nmeaSpy) {
        this.spy = nmeaSpy;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        byte[] byteArray = null;
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            this.spy.onBackPressed();
        }
        if (intent.getAction().equals("uk.vallaren.connect.TMDeviceSerialDumpNotification")) {
            // When the intent has no extras, showSerialDump receives null.
            if (intent.getExtras() != null) {
                // A missing DATA key also yields null.
                byteArray = intent.getExtras().getByteArray("DATA");
            }
            this.spy.showSerialDump(byteArray);
        }
    }
}
