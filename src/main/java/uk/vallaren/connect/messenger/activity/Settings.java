/*
 * Shows device parameters from the connected device's capabilities in an expandable list, either
 * every menu group or only the group selected in MessengerManager. While the screen is started, it
 * listens for disconnect, parameter-update and command-sent broadcasts. If the device is connected
 * at start, it disables reconnection and asks the device to read each listed parameter. Stopping
 * unregisters the receiver and resumes the connection. checkPendingAlert watches for enabled
 * parameters that still lack a value and keeps an error dialog up until they all have one, with
 * groups and errorDialog as the state these steps share.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.common.collect.Lists;
import app.ble.DeviceConnection;
import app.device.AirborneParams;
import app.device.DeviceGroup;
import app.device.DeviceParameter;
import app.messenger.MessengerManager;
import uk.vallaren.connect.messenger.R;

public class Settings extends Activity {
    DeviceConnection appController;
    private BroadcastReceiver receiver;
    ExpandableListView expandableList;
    private SettingsExpandableAdapter settingsAdapter;
    ArrayList<DeviceGroup> groups = Lists.newArrayList();
    private DeviceGroup selectedGroup = null;
    boolean hasChanges = false;
    AlertDialog errorDialog = null;
    /**
     * Read and cleared by showPendingWarning, so the warning appears once each time the flag is
     * set.
     */
    boolean pendingWarning = false;

    /**
     * While an enabled parameter lacks a value, shows the error dialog and schedules
     * SettingsPollRunnable 1000 ms later. Once every enabled parameter has a value, the dialog
     * is dismissed and the list refreshed.
     */
    final void checkPendingAlert() {
        // keep waiting while any enabled parameter has no value yet
        Iterator it = this.groups.iterator();
        // The scan returns at the first enabled parameter without a value, so each call shows at
        // most one dialog and schedules at most one follow-up.
        while (it.hasNext()) {
            for (DeviceParameter parameter : (ArrayList<DeviceParameter>) ((DeviceGroup) it.next()).getParameters()) {
                if (parameter.getEnabled() && !parameter.hasValue()) {
                    System.out.println("HERE");
                    System.out.println(parameter.getDescription());
                    System.out.println(parameter.getValue());
                    // showErrorDialog builds a dialog only when none is open, so repeated polls
                    // reuse the same one.
                    showErrorDialog();
                    new Handler().postDelayed(new SettingsPollRunnable(this), 1000L);
                    return;
                }
            }
        }
        // Also reached when groups is empty, which counts as nothing pending.
        dismissErrorAndRefresh();
    }

    final void showPendingWarning() {
        if (this.pendingWarning) {
            this.pendingWarning = false;
            new AlertDialog.Builder(this).setTitle(getText(R.string.dialog_warning)).setMessage(getText(R.string.warn_pending_params)).setNegativeButton("Ok", null).create().show();
        }
    }

    private void dismissErrorAndRefresh() {
        Dialog dialog = this.errorDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.errorDialog = null;
        }
        // The adapter is still null while onCreate runs reloadSettings, hence the check.
        BaseExpandableListAdapter baseExpandableListAdapter = this.settingsAdapter;
        if (baseExpandableListAdapter != null) {
            baseExpandableListAdapter.notifyDataSetChanged();
        }
    }

    final void onSettingChanged(DeviceParameter deviceParameter) {
        this.settingsAdapter.notifyDataSetChanged();
    }

    /**
     * From API 33 registerReceiver takes an export flag.
     */
    private void registerReceiverCompat(BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void registerReceivers() {
        // One receiver serves all three actions. It is stored so onStop can unregister it.
        SettingsReceiver receiver = new SettingsReceiver(this);
        this.receiver = receiver;
        registerReceiverCompat(receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        registerReceiverCompat(this.receiver, new IntentFilter("uk.vallaren.connect.TMParameterUpdateNotification"));
        registerReceiverCompat(this.receiver, new IntentFilter("uk.vallaren.connect.TMCommandSentNotification"));
    }

    private void showErrorDialog() {
        if (this.errorDialog == null) {
            // The dialog's title is the connected device's name, and its Reset button is handled
            // by SettingsResetListener.
            this.errorDialog = new AlertDialog.Builder(this).setTitle(MessengerManager.getInstance().getDeviceName()).setMessage(getText(R.string.ERROR_UPDATING_PARAM)).setNegativeButton(getText(R.string.button_reset), new SettingsResetListener(this)).create();
            this.errorDialog.show();
        }
    }

    public void reloadSettings() {
        // With no capabilities, groups keeps its earlier value and only the pending check runs.
        AirborneParams params = (AirborneParams) this.appController.getCapabilities();
        if (params != null) {
            this.selectedGroup = MessengerManager.getInstance().selectedGroup;
            DeviceGroup group = this.selectedGroup;
            // With no selected group, all menu groups are shown and reconnection is disabled.
            // Otherwise the list holds that one group, marked selected.
            if (group == null) {
                setTitle("Configure");
                this.groups = params.getMenuGroups();
                this.appController.disableReconnect();
            } else {
                setTitle(group.getName());
                this.selectedGroup.setSelected(Boolean.TRUE);
                this.groups = Lists.newArrayList(new DeviceGroup[]{this.selectedGroup});
            }
            refreshAdapter();
        }
        checkPendingAlert();
    }

    public void refreshAdapter() {
        BaseExpandableListAdapter baseExpandableListAdapter = this.settingsAdapter;
        if (baseExpandableListAdapter != null) {
            baseExpandableListAdapter.notifyDataSetChanged();
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        this.appController = DeviceConnection.getInstance();
        // reloadSettings runs before the list and adapter exist, so its refreshAdapter call does
        // nothing. checkPendingAlert runs again once the list is set up.
        reloadSettings();
        this.expandableList = (ExpandableListView) findViewById(R.id.list);
        this.settingsAdapter = new SettingsExpandableAdapter(this);
        this.expandableList.setAdapter(this.settingsAdapter);
        this.expandableList.setOnGroupExpandListener(this.settingsAdapter);
        this.expandableList.setOnChildClickListener(this.settingsAdapter);
        this.expandableList.setGroupIndicator(null);
        checkPendingAlert();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        refreshAdapter();
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
        registerReceivers();
        getActionBar().setTitle(getText(R.string.title_settings));
        this.appController = DeviceConnection.getInstance();
        if (this.appController.isConnected()) {
            this.appController.disableReconnect();
            // The loop count comes from the adapter but indexes groups, so both must agree in
            // size. Each parameter's characteristic is read by its UUID.
            for (int i = 0; i < this.settingsAdapter.getGroupCount(); i++) {
                Iterator it = ((DeviceGroup) this.groups.get(i)).getParameters().iterator();
                while (it.hasNext()) {
                    this.appController.readCharacteristicByUuid(((DeviceParameter) it.next()).getUuid());
                }
            }
            return;
        }
        // Without a connection the screen is left at once.
        onBackPressed();
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Any exception here is ignored, so the connection is still resumed.
        try {
            unregisterReceiver(this.receiver);
        } catch (Exception unused) {
        }
        this.appController.resumeConnection();
    }
}
