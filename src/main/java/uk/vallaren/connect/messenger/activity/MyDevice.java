/*
 * Device home fragment that shows a menu list whose entries depend on the provider, the device
 * type, the user mode, and the activation and connection state, and sends taps to other screens.
 * onCreateView creates the fixed set of ListItem entries and the adapter. onResume registers the
 * broadcast receiver, attaches the click listener, rebuilds the visible entries and resumes any
 * pending step. The pendingConnect and pendingUnlock flags carry a requested next step until
 * continueFlow acts on it once and clears it. A confirm dialog may be held open; a refresh or a
 * not-found result dismisses it.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ble.DeviceConnection;
import messaging.ListItem;
import app.messenger.MessengerManager;
import app.messenger.MessengerUserMode;
import app.messenger.ProviderInfo;
import device.r7.status.ActivationState;

public class MyDevice extends Fragment {
    ListView listView = null;
    DeviceListAdapter adapter = null;
    /**
     * The entries currently shown, in display order; refreshItems replaces this with a new list on
     * each call.
     */
    ArrayList items = new ArrayList();
    ListItem batteryItem;
    ListItem messagesItem;
    ListItem settingsItem;
    ListItem advancedItem;
    ListItem helpItem;
    ListItem creditsItem;
    ListItem unlockItem;
    ListItem composeItem;
    ListItem activationItem;
    BroadcastReceiver receiver;
    /**
     * The open confirm dialog, or null; showNotFoundDialog uses a non-null value to decide whether
     * to show its alert.
     */
    AlertDialog confirmDialog;
    MessengerManager messengerManager;
    DeviceConnection appSettings;
    int batteryLevel = 0;
    /**
     * Set back to zero by resetPinCount just before it asks the manager to connect.
     */
    int pinCount = 0;
    /**
     * Requests for a later step that continueFlow performs: pendingConnect leads to settings or
     * unlock, pendingUnlock leads to activation.
     */
    boolean pendingConnect = false;
    boolean pendingUnlock = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // appSettings is read by continueFlow and openActivation, and messengerManager by
        // refreshItems and the dialogs.
        appSettings = DeviceConnection.getInstance();
        messengerManager = MessengerManager.getInstance();
        // Every possible entry is created once per view; refreshItems only chooses which of them
        // appear and in what order.
        batteryItem = new ListItem(getText(2131493337).toString(), 2131099763, true);
        messagesItem = new ListItem(getText(2131493122).toString(), 2131099790, true);
        settingsItem = new ListItem(getText(2131493126).toString(), 2131099764, true);
        advancedItem = new ListItem(getText(2131493153).toString(), 2131099778, true);
        helpItem = new ListItem(getText(2131493031).toString(), 2131099772, true);
        creditsItem = new ListItem(getText(2131493041).toString(), 2131099757, true);
        unlockItem = new ListItem(getText(2131493257).toString(), 2131099766, true);
        composeItem = new ListItem(getText(2131493216).toString(), 2131099774, true);
        activationItem = new ListItem(getText(2131493284).toString(), 2131099784, true);

        View result = inflater.inflate(2131296322, container, false);

        listView = (ListView) result.findViewById(2131165243);
        adapter = new DeviceListAdapter(this);
        listView.setAdapter(adapter);

        return result;
    }

    void setListListener() {
        listView.setOnItemClickListener(new DeviceListItemClickListener(this));
    }

    /**
     * Dismisses any confirm dialog first, then runs continueFlow, which may open the next screen
     * and always clears the pending flags.
     */
    void refreshState() {
        dismissConfirmDialog();
        continueFlow();
    }

    /**
     * One receiver instance handles all seven actions. From API 33 the RECEIVER_NOT_EXPORTED
     * overload is used, so only broadcasts from inside the app reach it. Each call stores a new
     * instance in receiver, and onPause unregisters whatever receiver currently holds.
     */
    void registerReceivers() {
        receiver = new DeviceNotificationReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMConnectedNotification"), Context.RECEIVER_NOT_EXPORTED);
        else getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMConnectedNotification"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
        else getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMUnlockUpdateNotification"), Context.RECEIVER_NOT_EXPORTED);
        else getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMUnlockUpdateNotification"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMCommandSentNotification"), Context.RECEIVER_NOT_EXPORTED);
        else getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMCommandSentNotification"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMParameterUpdateNotification"), Context.RECEIVER_NOT_EXPORTED);
        else getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMParameterUpdateNotification"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMBatteryUpdateNotification"), Context.RECEIVER_NOT_EXPORTED);
        else getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMBatteryUpdateNotification"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMMessageStatusUpdatedNotification"), Context.RECEIVER_NOT_EXPORTED);
        else getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMMessageStatusUpdatedNotification"));
    }

    /**
     * Rebuilds the entry list from the current state, then always appends credits and help, and
     * adds compose and activation on extra-large screens.
     */
    public void refreshItems() {
        // This local shadows the appSettings field for the rest of the method.
        DeviceConnection appSettings = DeviceConnection.getInstance();
        items = new ArrayList();

        if (ProviderInfo.isIridium()) {
            // When connected, battery is listed before settings; when not, settings comes first;
            // messages follows either way.
            if (appSettings.isConnected()) {
                items.add(batteryItem);
                items.add(settingsItem);
            } else {
                items.add(settingsItem);
                items.add(batteryItem);
            }
            items.add(messagesItem);
        } else {

            if (messengerManager.isIoDevice()) {
                // On an IO device, messages is offered only while connected and the user mode is
                // master or unknown; settings is always added.
                if (appSettings.isConnected() && (messengerManager.getUserMode() == MessengerUserMode.MessengerUserModeMaster || messengerManager.getUserMode() == MessengerUserMode.MessengerUserModeUnknown)) {
                    items.add(messagesItem);
                }
                items.add(settingsItem);
            } else if(messengerManager.getUserMode() == MessengerUserMode.MessengerUserModeMaster || messengerManager.getUserMode() == MessengerUserMode.MessengerUserModeUnknown) {

                if(appSettings.isActivated()) {
                    // When activated and disconnected, settings leads; when connected, it moves to
                    // the end after battery, unlock and messages.
                    if(!appSettings.isConnected()) {
                        items.add(settingsItem);
                        items.add(batteryItem);
                        items.add(unlockItem);
                        items.add(messagesItem);
                    } else {
                        items.add(batteryItem);
                        items.add(unlockItem);
                        items.add(messagesItem);
                        items.add(settingsItem);
                    }
                } else {
                    // Advanced appears only while connected and not activated.
                    if(appSettings.isConnected()) {
                        items.add(advancedItem);
                        items.add(messagesItem);
                        items.add(settingsItem);
                    } else {
                        items.add(settingsItem);
                        items.add(messagesItem);
                    }
                }

            } else {
                // Other user modes get the same orders as the master branch above, but never the
                // messages entry.
                if(appSettings.isActivated()) {
                    if(!appSettings.isConnected()) {
                        items.add(settingsItem);
                        items.add(batteryItem);
                        items.add(unlockItem);
                    } else {
                        items.add(batteryItem);
                        items.add(unlockItem);
                        items.add(settingsItem);
                    }
                } else {
                    if(appSettings.isConnected()) {
                        items.add(advancedItem);
                    }
                    items.add(settingsItem);
                }
            }
        }

        items.add(creditsItem);
        items.add(helpItem);

        // The size bits are masked out of screenLayout; for example, an activated, connected
        // master user on an extra-large screen gets battery, unlock, messages, settings, credits,
        // help, compose and activation.
        final int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            items.add(composeItem);
            items.add(activationItem);
        }

        // The adapter is notified after every rebuild so the list view picks up the new entries.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Each resume re-registers the receiver, reattaches the click listener and rebuilds the
        // entries from the current state before any pending step runs.
        super.onResume();
        registerReceivers();
        setListListener();
        refreshItems();
        getActivity().getActionBar().setTitle(ProviderInfo.getProviderName() + " - " + messengerManager.getDeviceName());
        continueFlow();
    }

    /**
     * pendingConnect wins over pendingUnlock: a connected, unlocked device opens settings and any
     * other state opens unlock, while pendingUnlock opens activation only while connected. The
     * flags are cleared whatever happened, so each request is acted on at most once.
     */
    void continueFlow() {
        //if we can skip the unlock screen just open settings
        if(pendingConnect) {
            if(appSettings.isConnected() && !appSettings.isLocked()) openSettings();
            else openUnlock();
        }
        else if(pendingUnlock && appSettings.isConnected()) openActivation();
        clearPendingFlags();
    }

    void clearPendingFlags() {
        pendingConnect = false;
        pendingUnlock = false;
    }



    /**
     * Zeroes the count, then starts a new connection attempt through the manager.
     */
    void resetPinCount() {
        pinCount = 0;
        messengerManager.connect();
    }

    /**
     * The confirm dialog is captured before it is dismissed, and the not-found alert appears only
     * if one was open. Pending flags are cleared and the list is rebuilt in every case.
     */
    void showNotFoundDialog() {
        clearPendingFlags();
        AlertDialog d = confirmDialog;
        dismissConfirmDialog();

        if(d != null) {
            AlertDialog confirm = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(2131493400))
                    .setMessage(getString(2131493156))
                    .setNegativeButton(getString(2131493280), null)
                    .create();
            confirm.show();
        }
        refreshItems();
    }

    /**
     * Does nothing when no dialog is open; nulling the field is what lets showNotFoundDialog tell
     * whether one was open.
     */
    void dismissConfirmDialog() {
        if(confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }


    /**
     * Any earlier confirm dialog is dismissed first, so at most one is held. The new one cannot be
     * cancelled by back or outside taps; its only button runs ResetDeviceListener, and its title
     * ends with the device name.
     */
    void showConfirmDialog() {
        dismissConfirmDialog();
        confirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(2131493129) + " " + messengerManager.getDeviceName())
                .setMessage(getString(2131493060))
                .setCancelable(false)
                .setNegativeButton(getString(2131493078), new ResetDeviceListener(this))
                .create()
                ;
        confirmDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregistering is ignored, so pausing does not fail on the receiver.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch(Exception ignore) {}
    }

    /**
     * The hosting activity must be Home here and in openOutbox, or the cast throws.
     */
    void openInbox() {
        ((Home)getActivity()).showInboxTab();
    }

    void openOutbox() {
        ((Home)getActivity()).showOutboxTab();
    }

    /**
     * Each open method starts its screen, then applies the same pair of transition animations.
     */
    void openCredits() {
        Intent i = new Intent(getActivity(), Credits.class);
        startActivity(i);
        getActivity().overridePendingTransition(2130771980, 2130771982);
    }

    void openHelp() {
        Intent i = new Intent(getActivity(), Help.class);
        startActivity(i);
        getActivity().overridePendingTransition(2130771980, 2130771982);
    }

    void openSettings() {
        // The manager's selectedGroup is cleared, so the settings screen starts on the whole tree.
        MessengerManager.getInstance().selectedGroup = null;
        Intent i = new Intent(getActivity(), Settings.class);
        startActivity(i);
        getActivity().overridePendingTransition(2130771980, 2130771982);
    }

    void openAdvanced() {
        Intent i = new Intent(getActivity(), Advanced.class);
        startActivity(i);
        getActivity().overridePendingTransition(2130771980, 2130771982);
    }

    void openUnlock() {
        Intent i = new Intent(getActivity(), Unlock.class);
        startActivity(i);
        getActivity().overridePendingTransition(2130771980, 2130771982);
    }

    void openCompose() {
        Intent i = new Intent(getActivity(), Compose.class);
        startActivity(i);
        getActivity().overridePendingTransition(2130771980, 2130771982);
    }

    void openActivation() {
        // Activation is not opened again while the device reports it is already activating.
        if(appSettings.getActivationState() != ActivationState.R7ActivationStateActivating) {
            Intent i = new Intent(getActivity(), AppActivation.class);
            startActivity(i);
            getActivity().overridePendingTransition(2130771980, 2130771982);
        }
    }
}
