/*
 * Activity that shows a device serial dump as text. While started, it listens for disconnect and
 * serial dump broadcasts through NmeaSpyReceiver. The menu's clear action shows a placeholder text
 * and asks the connection for a new dump. Dumps are shown through the connection's byte-to-string
 * conversion, with a separate message when the buffer is empty or missing.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import app.ble.DeviceConnection;

public class NmeaSpy extends Activity {

    private TextView statusView;
    private BroadcastReceiver receiver;
    private DeviceConnection connection;

    /**
     * Both actions share one receiver, registered in onStart and removed in onStop; from API 33 it
     * is not exported, so only in-app broadcasts arrive.
     */
    private void registerReceivers() {
        receiver = new NmeaSpyReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMDeviceSerialDumpNotification"), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMDeviceSerialDumpNotification"));
    }

    public void showSerialDump(byte[] buffer) {
        // A null buffer and a zero-length one both show the same fixed message and are never
        // converted.
        if(buffer == null || buffer.length == 0) statusView.setText(getText(2131493272));
        else statusView.setText(connection.bytesToString(buffer));
    }
    public void clearDump() {
        // The view is reset before the request, so the old dump stays hidden until a new one is
        // shown.
        statusView.setText(getText(2131493320));
        DeviceConnection.getInstance().requestSerialDump();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving uses a different transition pair from the one used when screens open.
        overridePendingTransition(2130771981, 2130771983);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296323);
        statusView = (TextView)findViewById(2131165289);
        statusView.setText(getText(2131493361));
        connection = DeviceConnection.getInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceivers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131361799, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the clear item acts, but every selection returns true, marking it handled.
        if(item.getItemId() == 2131165358) {
            clearDump();
        }
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregister failures are ignored, so stopping does not fail on the receiver.
            unregisterReceiver(receiver);
        } catch(Exception e) {
            //ignore
        }
    }
}
