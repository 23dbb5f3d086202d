/*
 * Builds a situation awareness request from a distance and a time window, chosen on two seek bars,
 * plus the device's current position. startLocationWait shows a wait dialog, asks the connected
 * device for a position update and starts a 30 s timeout. SituationReceiver is registered while
 * the screen is started and listens for disconnect and GPS-position broadcasts. createRequest
 * turns a position into a location message through MessengerManager, and cancelWait stops the
 * timer and hides the dialog.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;

import app.ble.DeviceConnection;
import messaging.DecodedLocationMessage;
import messaging.Message;
import app.messenger.MessengerManager;
import app.messenger.model.DistanceFilter;
import app.messenger.model.TimeWindow;
import uk.vallaren.connect.messenger.R;

public class SituationRequester extends Activity {
    private DeviceConnection appController;
    private MessengerManager appInstance;
    private BroadcastReceiver receiver;
    private Button submitButton;
    /**
     * Non-null only while a wait is running; cancelWait clears it.
     */
    private Timer timeoutTimer;
    private SeekBar distanceSeekBar;
    private TextView distanceLabel;
    private SeekBar timeSeekBar;
    private TextView timeLabel;
    /**
     * Built once in onCreate, then shown or hidden for each wait rather than recreated.
     */
    AlertDialog waitDialog;

    private void registerReceivers() {
        this.receiver = new SituationReceiver(this);
        // From API 33 registerReceiver takes an export flag. A new receiver is made on each onStart
        // and unregistered in onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(this.receiver, new IntentFilter("uk.vallaren.connect.TMGpsPositionUpdatedNotification"), Context.RECEIVER_NOT_EXPORTED);
            return;
        }
        registerReceiver(this.receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        registerReceiver(this.receiver, new IntentFilter("uk.vallaren.connect.TMGpsPositionUpdatedNotification"));
    }

    public void cancelWait() {
        // The null check on the timer lets cancelWait run more than once, for example from a
        // cancel and later from onDestroy.
        Timer timer = this.timeoutTimer;
        if (timer != null) {
            timer.cancel();
            this.timeoutTimer = null;
        }
        if (this.waitDialog.isShowing()) {
            this.waitDialog.hide();
        }
    }

    public void startLocationWait() {
        // Without a device connection no wait starts, and the position error is shown at once.
        if (this.appController.isConnected()) {
            this.waitDialog.show();
            this.appController.disableReconnect();
            this.appController.requestPositionUpdate();
            this.timeoutTimer = new Timer();
            // SituationTimerTask fires once after 30000 ms, that is 30 s, unless cancelWait
            // cancels the timer first.
            this.timeoutTimer.schedule(new SituationTimerTask(this), 30000);
            return;
        }
        showPositionError();
    }

    public void createRequest(Location location) {
        // Seek bar progress is used as an index into the enum values. setMax in onCreate caps
        // progress at length − 1, so the index stays in range, and progress 0 picks the first
        // DistanceFilter.
        DistanceFilter distance = DistanceFilter.cloneValues()[this.distanceSeekBar.getProgress()];
        TimeWindow time = TimeWindow.cloneValues()[this.timeSeekBar.getProgress()];
        Message convo = this.appInstance.createLocationMessage(distance, time, location.getLatitude(), location.getLongitude());
        new StringBuilder().append("SAR CONV ").append(convo.getMessageId());
        // The OK button is handled by SituationBackListener, and the dialog cannot be cancelled,
        // so that button is the only way to close it.
        new AlertDialog.Builder(this).setTitle("Situation Awareness").setMessage("Request has been created successfully - the reply will be shown in the Inbox").setCancelable(false).setPositiveButton("OK", new SituationBackListener(this)).create().show();
    }

    public void showPositionError() {
        // Hides the wait dialog first, so it is not left open behind the error.
        this.waitDialog.hide();
        new AlertDialog.Builder(this).setTitle("Unable to create Request").setMessage("Cannot determine your current position. Please try again.").setCancelable(false).setPositiveButton("OK", null).create().show();
    }

    public void updateLabels() {
        // The labels use the same progress-to-enum mapping as createRequest, so they show what
        // will be sent.
        this.distanceLabel.setText(DecodedLocationMessage.formatDistance(DistanceFilter.cloneValues()[this.distanceSeekBar.getProgress()]));
        this.timeLabel.setText(DecodedLocationMessage.formatTime(TimeWindow.cloneValues()[this.timeSeekBar.getProgress()]));
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.situation_request);
        this.appController = DeviceConnection.getInstance();
        this.appInstance = MessengerManager.getInstance();
        this.distanceSeekBar = (SeekBar) findViewById(R.id.distanceSeek);
        this.distanceLabel = (TextView) findViewById(R.id.distanceLabel);
        this.timeSeekBar = (SeekBar) findViewById(R.id.timeSeek);
        this.timeLabel = (TextView) findViewById(R.id.timeLabel);
        this.submitButton = (Button) findViewById(R.id.submitButton);
        // Max is length − 1 because progress runs from 0 to max inclusive; with, say, four values
        // the bar has positions 0 to 3.
        this.distanceSeekBar.setMax(DistanceFilter.cloneValues().length - 1);
        // The defaults are set before the listeners are attached, so no listener is notified of
        // them.
        this.distanceSeekBar.setProgress(DistanceFilter.DISTANCE_1KM.ordinal());
        this.distanceSeekBar.setOnSeekBarChangeListener(new SituationSeekListener(this));
        this.timeSeekBar.setMax(TimeWindow.cloneValues().length - 1);
        this.timeSeekBar.setProgress(TimeWindow.TIME_1HR.ordinal());
        this.timeSeekBar.setOnSeekBarChangeListener(new SituationSeekListener(this));
        this.submitButton.setOnClickListener(new SituationRequestClickListener(this));
        // The dialog can be cancelled with back or with its Cancel button, which
        // CancelWaitListener handles.
        this.waitDialog = new AlertDialog.Builder(this).setTitle("Please wait...").setMessage("Acquiring current position to produce Situation Awareness request").setCancelable(true).setNegativeButton("Cancel", new CancelWaitListener(this)).create();
        // Fills the labels for the default positions, since no listener fired for them.
        updateLabels();
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
        registerReceivers();
        getActionBar().setTitle("New Situation Awareness Request");
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // A wait still running would show its position error on the finished screen.
        cancelWait();
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        try {
            unregisterReceiver(this.receiver);
        } catch (Exception unused) {
        }
        // Dismissed so the dialog does not outlive the stopped activity. It is kept, as onCreate
        // does not run again when the screen comes back.
        Dialog dialog = this.waitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
