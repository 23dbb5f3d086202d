/*
 * Screen that checks for, downloads and installs firmware on the connected tracker, and gets
 * install progress as the connection's file listener. The start menu item sets installing and asks
 * an update service for a JSON reply. Callback objects built with this activity can reach its
 * package-visible lists and methods such as downloadAllFiles, installNextFile, showError and
 * resumeUpdate. Files install one at a time, and each onComplete starts the next queued file until
 * none are left. While started, auto-reconnect is off and a disconnect receiver is live; onStop
 * turns both back.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import app.ble.DeviceConnection;
import app.ble.RequestManager;
import app.device.WearableDevice;
import app.messenger.MessengerManager;
import callback.RangeListener;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import firmware.update.FirmwareFile;
import firmware.update.FirmwareUpdater;
import org.joda.time.Period;
import uk.vallaren.connect.messenger.R;

public class FirmwareUpdate extends Activity implements RangeListener {
    /**
     * Prints minutes then seconds, for example "1 minute, 30 seconds". Zero fields are left out,
     * so a zero period prints nothing.
     */
    private static final PeriodFormatter timeFormatter = new PeriodFormatterBuilder().printZeroNever().appendMinutes()
            .appendSuffix(" minute", " minutes").appendSeparator(", ").appendSeconds().appendSuffix(" second", " seconds").toFormatter();
    @SuppressWarnings("FieldCanBeLocal")
    private BroadcastReceiver disconnectReceiver;
    private ProgressBar    progressBar;
    TextView statusText;
    TextView detailText;
    DeviceConnection       connection;
    /**
     * While true, a back press asks for confirmation instead of leaving.
     */
    boolean                installing = false;
    /**
     * Set by installFile for each file and used by onRange as the start of the rate estimate.
     */
    private Date          startTime  = null;
    /**
     * fileContents and fileNames are parallel queues: the same index holds one file's bytes and
     * name.
     */
    ArrayList<byte[]> fileContents;
    ArrayList<String> fileNames;
    ArrayList<String> downloadUrls;
    RequestManager         downloader;
    ProgressDialog         progressDialog;

    public FirmwareUpdate() {
        this.fileContents = new ArrayList<>();
        this.fileNames = new ArrayList<>();
        this.downloadUrls = new ArrayList<>();
    }

    private void startFirmwareDownload() {
        // Without a device link, a network, capabilities or a model longer than 8 characters, the
        // online check is skipped and only the cache is tried.
        if (!this.connection.isConnected() || !this.connection.isNetworkConnected() || this.connection.getCapabilities() == null || this.connection.getCapabilities().getModel().length() <= 8) {
            checkForUpdates();
            return;
        }
        this.statusText.setText(getText(R.string.firmware_allowed));
        String model = this.connection.getCapabilities().getModel();
        // The version is the model's last 8 characters; a 12-character model gives the substring
        // from index 4.
        String version = model.substring(model.length() - 8);
        // The query carries the activation id, IMEI and version. The JSON and error callbacks
        // decide what happens next.
        this.downloader.createJsonRequest(Uri.parse("https://updates.example/Connect/Software?").buildUpon().appendQueryParameter("key", this.connection.getActivationId()).appendQueryParameter("imei", this.connection.getImei()).appendQueryParameter("version", version).build().toString(), new FirmwareUpdateJsonCallback(this), new FirmwareUpdateErrorCallback(this));
    }

    final void exitActivity() {
        // Calls the base back press directly, skipping this class's override, so no confirm dialog
        // appears even while installing.
        super.onBackPressed();

        overridePendingTransition(R.anim.activity_up_fadein, R.anim.activity_down_fadeout);
    }

    final void loadCachedFirmware() {
        WearableDevice deviceCapabilities = this.connection.getCapabilities();
        if (!this.connection.isConnected() || deviceCapabilities == null) {
            return;
        }
        FirmwareUpdater firmwareUpdater = new FirmwareUpdater(this);
        // The cache is loaded before newer files are asked for. An empty cache ends here with a
        // status message.
        if (firmwareUpdater.loadCache().size() > 0) {
            // Picks cached files newer than the device's version for its product name.
            Set<FirmwareFile> newerFiles = firmwareUpdater.getNewerFiles(deviceCapabilities.getProductName(), deviceCapabilities.getVersion());
            if (newerFiles.size() > 0) {
                this.statusText.setText("Found " + newerFiles.size() + " cached files to install");
                try {
                    for (FirmwareFile firmwareFile : newerFiles) {
                        byte[] readBytes = firmwareFile.readBytes();
                        this.fileNames.add(firmwareFile.getName());
                        this.fileContents.add(readBytes);
                    }
                    // Shows the description of the first file in the set's iteration order.
                    this.detailText.setText(newerFiles.iterator().next().description);
                    installNextFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    this.fileNames.clear();
                    this.fileContents.clear();
                    this.statusText.setText("Error Reading Cache");
                }
            } else {
                this.statusText.setText("No Cached Firmware found for this Device");
            }
        } else {
            this.statusText.setText("No Cached Firmware Found");
        }
    }

    private void downloadFile(String url) {
        this.downloader.createConnectRequest(url, new FirmwareDownloadCallback(this, url), new FirmwareDownloadErrorCallback(this));
    }

    private void installFile(byte[] data, String name) {
        new StringBuilder().append("installFile ").append(name);
        // Reset for each file, so the time shown in onRange covers only the current file.
        this.startTime = new Date();
        this.connection.sendFile(data, name);
    }

    final void downloadAllFiles() {
        // Dismissed when the last file arrives or a download fails.
        this.progressDialog = ProgressDialog.show(this, getText(R.string.firmware_update), "Downloading firmware...", true);
        // All downloads are started at once, one request per URL.
        for (String url : this.downloadUrls) {
            downloadFile(url);
        }
    }

    final void installNextFile() {
        // An empty queue means the install is done: installing is cleared and two delayed tasks
        // run at 2 and 5 seconds.
        if (this.fileContents.size() == 0) {
            this.installing = false;
            this.statusText.setText(getText(R.string.firmware_update_complete));
            new Handler().postDelayed(new FirmwareUploadedRunnable(this), 2000L);
            new Handler().postDelayed(new FirmwareUpdateDisconnectRunnable(this), 5000L);
            return;
        }
        // Takes the head of both queues and removes it before sending. The next onComplete then
        // moves on to the following file.
        byte[] data = this.fileContents.get(0);
        String name = this.fileNames.get(0);
        this.fileContents.remove(0);
        this.fileNames.remove(0);
        installFile(data, name);
    }

    private void registerDisconnectReceiver() {
        this.disconnectReceiver = new FirmwareUpdateDisconnectReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        }
    }

    @Override
    public void onRange(int progress, int total) {
        // Remaining ms = (total − progress) / (progress / elapsed ms). For 1000 of 4000 after
        // 10,000 ms, that is 3000 / 0.1 = 30,000 ms. startTime must already be set by installFile.
        // At progress 0 there is no rate yet, so no remaining time is shown.
        long time = progress == 0 ? 0 : (long) (((float) (total - progress)) / (((float) progress) / ((float) (new Date().getTime() - this.startTime.getTime()))));
        // Turns the millisecond estimate into a period from now; 30,000 ms prints as "30 seconds".
        Period remaining = new Period(new Date().getTime(), new Date().getTime() + time);
        // Percentage with two decimals: 1000 of 4000 shows "25.00%".
        this.statusText.setText("Installing " + String.format("%.2f", Double.valueOf(((double) progress) / ((double) total) * 100.0d)) + "% " + timeFormatter.print(remaining));
        this.progressBar.setMax(total);
        this.progressBar.setProgress(progress);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        this.statusText.setText("Error!");
    }

    @Override
    public void onComplete() {
        // The connection reports a finished file, so the next queued one is sent.
        installNextFile();
    }

    void showError() {
        // Clearing installing lets back leave without the confirm dialog.
        this.installing = false;
        this.statusText.setText("Error!");
        new AlertDialog.Builder(this).setTitle(getText(R.string.firmware_update)).setMessage("There was a problem checking for updates, please try again").setNegativeButton("Ok", null).create().show();
        // Rebuilds the menu through onCreateOptionsMenu, so the start item disabled on click comes
        // back as the layout defines it.
        invalidateOptionsMenu();
    }

    /**
     * The tracker restarts to install, so the screen closes and onStop lets the connection
     * reconnect.
     */
    void resumeUpdate() {
        exitActivity();
    }

    void showNoFirmware() {
        // Posted to the UI thread, so it can be called from any thread.
        runOnUiThread(new FirmwareUpdateFinishedRunnable(this));
    }

    void checkForUpdates() {
        WearableDevice deviceCapabilities = this.connection.getCapabilities();
        if (this.connection.isConnected() && deviceCapabilities != null) {
            Set<FirmwareFile> newerFiles = new FirmwareUpdater(this).getNewerFiles(deviceCapabilities.getProductName(), deviceCapabilities.getVersion());
            if (newerFiles.size() > 0) {
                // The Install button hands over to a listener built with this activity; Cancel
                // just closes the dialog.
                new AlertDialog.Builder(this).setTitle("Unable to check for Firmware").setMessage("However cached version '" + newerFiles.iterator().next().name + "' was found").setPositiveButton("Install", new FirmwareUpdateInstallCachedListener(this)).setNegativeButton("Cancel", null).create().show();
                return;
            }
        }
        showNoFirmware();
    }

    public void onBackPressed() {
        // The yes button's listener decides what cancelling does; no keeps the screen open.
        if (this.installing) {
            new AlertDialog.Builder(this).setTitle(getText(R.string.firmware_update)).setMessage(getText(R.string.firmware_install_cancel)).setNegativeButton(getText(R.string.no), null).setPositiveButton(getText(R.string.yes), new FirmwareUpdateDialogClickListener(this)).create().show();
            return;
        }
        // When nothing is installing, back leaves at once with the slide animation.
        exitActivity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_firmware_update);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.statusText = (TextView) findViewById(R.id.progress_text);
        this.detailText = (TextView) findViewById(R.id.detail_text);
        this.connection = DeviceConnection.getInstance();
        this.statusText.setText(getText(R.string.firmware_search));
        this.progressBar.setVisibility(View.GONE);
        this.downloader = RequestManager.getInstance(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.firmware_update, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.start_firmware_update) {
            // Disabled so a second tap can't start another check while one runs.
            menuItem.setEnabled(false);
            this.installing = true;
            startFirmwareDownload();
        }
        // Returns true for every item, so no item falls through to the default handling.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reconnect is off while this screen is started and turned back on by resumeConnection in
        // onStop.
        this.connection.disableReconnect();
        // A weak reference, so the connection does not keep this activity alive after it closes.
        this.connection.fileListener = new WeakReference<>(this);
        registerDisconnectReceiver();
        getActionBar().setTitle(getText(R.string.firmware_update));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hands activation events back to MessengerManager before the connection resumes.
        this.connection.activationListener = new WeakReference<>(MessengerManager.getInstance());
        this.connection.resumeConnection();
        try {
            unregisterReceiver(this.disconnectReceiver);
        } catch (Exception e) {
        }
    }
}
