/*
 * Screen for picking a day of device logs, then downloading and uploading them through a
 * LogUploader. onCreate builds the list, label and calendar, creates the uploader and hands it to
 * the DeviceConnection singleton as a weak log listener. onStart registers the status receiver and
 * selects today, and onStop unregisters it. Date picks flow through selectDate to the uploader and
 * updateView, a menu tap queues every enabled entry, and status decides whether the calendar and
 * label are shown. Back asks for confirmation while either queue holds work.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import app.ble.DeviceConnection;
import app.ble.LogEntry;
import app.logs.upload.LogGrabberStatus;
import app.logs.upload.LogUploader;

import java.lang.ref.WeakReference;
import java.util.Date;

public class Logz extends Activity {
    LogListAdapter adapter;
    ListView listView;
    CalendarView calendar;
    TextView indexLabel;
    BroadcastReceiver receiver;
    LogUploader logGrabber;
    String indexDate;
    LogGrabberStatus status;

    private void registerReceivers() {
        // A fresh receiver is created on every onStart and registered once per action; the single
        // unregisterReceiver call in onStop drops all of its registrations.
        receiver = new ConnectionStatusReceiver(this);

        // API 33 and later accept an export flag; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("LGUpdatedNotification"), RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver, new IntentFilter("LGErrorNotification"), RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver, new IntentFilter("LGCompleteNotification"), RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver, new IntentFilter("LGUploadErrorNotification"), RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("LGUpdatedNotification"));
            registerReceiver(receiver, new IntentFilter("LGErrorNotification"));
            registerReceiver(receiver, new IntentFilter("LGCompleteNotification"));
            registerReceiver(receiver, new IntentFilter("LGUploadErrorNotification"));
            registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131296315);

        // Create view to fill ListView
        this.listView = (ListView) findViewById(2131165347);
        this.listView.setAdapter(adapter = new LogListAdapter(this));

        // Init Calendar
        this.indexLabel = (TextView) findViewById(2131165294);
        this.indexLabel.setText("");

        this.calendar = (CalendarView) findViewById(2131165263);
        this.calendar.setShowWeekNumber(false);
        this.calendar.setOnDateChangeListener(new LogzDateChangeListener(this));

        // Initial state
        this.status = LogGrabberStatus.LogGrabberStatusDefault;

        // Created after the adapter and calendar exist, and before onStart calls selectToday,
        // which uses it.
        logGrabber = new LogUploader(this);

        // Prevent device reconnect
        DeviceConnection manager = DeviceConnection.getInstance();
        manager.disableReconnect();
        // The connection holds only a WeakReference, so the logGrabber field is what keeps the
        // uploader reachable for as long as this activity holds it.
        manager.logListener = new WeakReference<>(logGrabber);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131361798, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void queueDownloads() {
        DeviceConnection connection = DeviceConnection.getInstance();

        // Verify that we can connect to external, we need this for upload
        if (!connection.isNetworkConnected()) {
            showInternetRequired();
            return;
        }

        // Cancel any pending log requests
        connection.cancelLogRequests();

        // Only entries flagged enabled are queued, and status moves to downloading only if at
        // least one was; with none enabled the view stays in its default state.
        for (LogEntry item : logGrabber.getLogStore().values()) {
            if (item.getEnabled()) {
                new StringBuilder().append("Queueing ").append(item.getSubtitle()).append(" ").append(item.getRank());
                logGrabber.queueDownload(item);
                status = LogGrabberStatus.LogGrabberStatusDownloading;
            }
        }

        updateView();
    }

    void showUploadComplete() {
        AlertDialog dialog =
                new AlertDialog.Builder(this)
                        .setTitle("Upload Complete")
                        .setMessage("Logs have been uploaded")
                        .setNegativeButton(getText(2131493280), new LogzDismissListener(this))
                        .create();

        dialog.show();
    }

    void showConnectionLost() {
        AlertDialog dialog =
                new AlertDialog.Builder(this)
                        .setTitle("Connection Lost")
                        .setMessage("Please reconnect and try again")
                        .setNegativeButton(getText(2131493280), new LogzBackClickListener(this))
                        .create();

        dialog.show();
    }

    void noOp() {}

    /**
     * Calls super.onBackPressed directly, since this class's own onBackPressed would show the
     * cancel prompt again while queues are non-empty; pending log requests are then cancelled and
     * the exit animation replaced.
     */
    void exitActivity() {
        super.onBackPressed();
        DeviceConnection connection = DeviceConnection.getInstance();
        connection.cancelLogRequests();

        overridePendingTransition(2130771981, 2130771983);
    }

    void showInternetRequired() {
        AlertDialog dialog =
                new AlertDialog.Builder(this)
                        .setTitle("Internet Required")
                        .setMessage("An Internet connection is required to upload device logs")
                        .setNegativeButton(getText(2131493280), null)
                        .create();

        dialog.show();
    }

    /**
     * indexDate is formatted before the uploader switches day, so the label written by updateView
     * shows the date just picked.
     */
    void selectDate(int year, int month, int day) {
        this.indexDate = logGrabber.formatDay(year, month, day);
        logGrabber.selectDay(year, month, day);
        updateView();
    }

    void selectToday() {
        Date now = new Date();
        // Date counts years from 1900 and months from 0, so January of the current year is passed
        // as month 1 with the full four-digit year.
        selectDate(now.getYear() + 1900, now.getMonth() + 1, now.getDate());
    }

    void updateView() {
        // The two checks are independent; any other status leaves label and calendar visibility
        // unchanged and only refreshes the list.
        if (status == LogGrabberStatus.LogGrabberStatusDefault) {
            this.indexLabel.setText("Index for " + indexDate + " [UTC] ");
            this.indexLabel.setVisibility(View.VISIBLE);

            this.calendar.setVisibility(View.VISIBLE);
        }

        if (status == LogGrabberStatus.LogGrabberStatusDownloading) {
            this.indexLabel.setVisibility(View.GONE);
            this.calendar.setVisibility(View.GONE);
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whichever was tapped, starts the download.
        queueDownloads();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Work still waiting in either queue counts; for example two downloads and one upload give
        // 3, which shows the confirmation instead of leaving.
        int queued = logGrabber.getDownloadQueue().size() + logGrabber.getUploadQueue().size();

        if (queued > 0) {
             AlertDialog confirm =
                     new AlertDialog.Builder(this)
                            .setTitle("Logging")
                            .setMessage("Are you sure you want to cancel?")
                            .setPositiveButton("Yes", new LogzClearListener(this))
                            .setNegativeButton("No", null)
                            .setCancelable(true)
                            .create();

             confirm.show();
        } else {
            // Return to previous screen
            exitActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceivers();
        selectToday();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
            // Receiver may not be registered
        }
    }
}
