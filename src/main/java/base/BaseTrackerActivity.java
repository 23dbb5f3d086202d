/*
 * Base for screens of a connected tracker: subclasses supply goBack and refreshList, and a
 * broadcast receiver calls them only between onStart and onStop. onCreate fetches the shared
 * DeviceConnection, so subclasses can use connection once super.onCreate has returned.
 */
package base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import app.ble.DeviceConnection;

/**
 * A screen of the connected tracker. It goes back when the tracker disconnects and refreshes its
 * list when a parameter's value arrives.
 */
public abstract class BaseTrackerActivity extends Activity {
    public DeviceConnection connection;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the disconnect and parameter-update actions are registered, so any action other
            // than disconnect is a parameter update.
            if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
                goBack();
            } else {
                refreshList();
            }
        }
    };

    protected abstract void goBack();

    protected abstract void refreshList();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        connection = DeviceConnection.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("uk.vallaren.connect.TMDisconnectNotification");
        filter.addAction("uk.vallaren.connect.TMParameterUpdateNotification");
        // RECEIVER_NOT_EXPORTED, available from Android 13, keeps broadcasts sent by other apps
        // away from this receiver; older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This balances the registration in onStart, so a stopped screen gets no callbacks and the
        // next onStart can register again.
        unregisterReceiver(receiver);
    }
}
