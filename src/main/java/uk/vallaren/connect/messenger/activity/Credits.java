/*
 * Account and credit management screen, with a list backed by CreditsMenuAdapter whose item taps
 * go to CreditsItemClickListener. checkConnectionAndManage picks one of three paths. It fetches
 * the balance when the network is up, offers a continue-or-no dialog when only the device is
 * connected, and otherwise asks MessengerManager to connect. A CreditsBalanceReceiver listens for
 * message-status broadcasts from onStart to onStop.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import app.ble.DeviceConnection;
import app.messenger.MessengerManager;
import uk.vallaren.connect.messenger.R;

public class Credits extends Activity {
    CreditsMenuAdapter adapter;
    ListView listView;
    /**
     * The DeviceConnection singleton, read once in onCreate and used for both the network check
     * and the device check.
     */
    DeviceConnection account;
    BroadcastReceiver statusReceiver;

    final void checkConnectionAndManage() {
        if (this.account.isNetworkConnected()) {
            this.account.fetchCreditBalance();
            return;
        }
        // Reached only when there is no network. Continue hands over to CreditsRequestListener,
        // and No just closes the dialog.
        if (this.account.isConnected()) {
            new AlertDialog.Builder(this).setTitle(getText(R.string.noNetworkConnectionTitle)).setMessage(getText(R.string.noNetworkConnectionMessage)).setPositiveButton(getText(R.string.continueText), new CreditsRequestListener(this)).setNegativeButton(getText(R.string.no), null).create().show();
            return;
        }
        MessengerManager.getInstance().connect();
    }

    final void showNoInternetDialog() {
        new AlertDialog.Builder(this).setTitle("No Internet Connection").setMessage("You need to have Cellular/WiFi to manage your account").setCancelable(false).setPositiveButton("Ok", null).create().show();
    }

    void registerStatusReceiver() {
        this.statusReceiver = new CreditsBalanceReceiver(this);
        // 33 is Android 13, from which a receiver registered at runtime must state whether it is
        // exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(this.statusReceiver, new IntentFilter("uk.vallaren.connect.TMMessageStatusUpdatedNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.statusReceiver, new IntentFilter("uk.vallaren.connect.TMMessageStatusUpdatedNotification"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        this.account = DeviceConnection.getInstance();
        setContentView(R.layout.activity_credits);
        this.listView = (ListView) findViewById(R.id.list);
        CreditsMenuAdapter creditsMenuAdapter = new CreditsMenuAdapter(this);
        this.adapter = creditsMenuAdapter;
        this.listView.setAdapter(creditsMenuAdapter);
        this.listView.setOnItemClickListener(new CreditsItemClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        registerStatusReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.statusReceiver != null) {
            try {
                unregisterReceiver(this.statusReceiver);
            } catch (Exception e) {
            }
            // Clearing the field makes a second onStop skip unregistering, and onStart always
            // registers a new receiver.
            this.statusReceiver = null;
        }
    }
}
