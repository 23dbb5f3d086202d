/*
 * Builds the advanced settings menu for the tracker and runs the action behind each entry.
 * onCreate creates every ListItem once, and rebuildItems picks which ones appear from the user
 * mode, activation state, credit balance and device capabilities. An item held in selected is run
 * by dispatchSelected only when applyPendingSelection finds the device connected and unlocked, and
 * is cleared afterwards. Connection broadcasts are registered in onStart and unregistered in
 * onStop. While the busy dialog is held in dialog, showErrorAndRefresh knows a connection attempt
 * was waiting.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import app.messenger.MessengerManager;
import app.messenger.MessengerUserMode;
import app.messenger.ProviderInfo;
import messaging.ListItem;
import uk.vallaren.connect.messenger.R;

import java.util.ArrayList;

public class Advanced extends Activity
{
    /**
     * Device connection singleton fetched in onCreate; it is queried for connection, lock,
     * activation, credit and capability state.
     */
    DeviceConnection service;
    MessengerManager messenger;
    /**
     * A new receiver is created on each onStart and unregistered in onStop.
     */
    BroadcastReceiver receiver;
    /**
     * Holds the busy dialog from showBusyDialog and is null otherwise; showErrorAndRefresh reports
     * a failure only while it is non-null.
     */
    AlertDialog dialog;
    ListView list = null;
    AdvancedItemAdapter adapter = null;
    /**
     * Replaced by a fresh list on every rebuildItems call, after which the adapter is notified.
     */
    ArrayList items = new ArrayList();

    ListItem accountItem;
    ListItem contactsItem;
    ListItem spareItem;
    ListItem createAccountItem;
    ListItem firmwareItem;
    ListItem resetItem;
    ListItem trackerItem;
    ListItem clearItem;
    ListItem connectionItem;
    ListItem changePinItem;
    ListItem alertzItem;
    ListItem gprsItem;
    ListItem serialDumpItem;
    ListItem ioItem;
    ListItem autoDisconnectItem;
    ListItem cancelAlertsItem;
    ListItem loggingItem;
    ListItem contextItem;
    ListItem situationAwarenessItem;

    ListItem firmwareCacheItem;

    /**
     * Pending menu action; null means nothing is waiting. It survives the trip to the unlock
     * screen and is cleared once dispatched.
     */
    ListItem selected = null;
    
    /**
     * On Android 13 and later the receiver is registered as not exported, so broadcasts from other
     * apps are not delivered to it.
     */
    private void registerReceiverCompat(BroadcastReceiver receiver, IntentFilter intentfilter)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(receiver, intentfilter, RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(receiver, intentfilter);
        }
    }
    
    /**
     * All four connection notifications go to one AdvancedStatusReceiver instance that reports
     * back to this screen.
     */
    private void registerReceivers()
    {
        receiver = new AdvancedStatusReceiver(this);
        registerReceiverCompat(receiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        registerReceiverCompat(receiver, new IntentFilter("uk.vallaren.connect.TMConnectedNotification"));
        registerReceiverCompat(receiver, new IntentFilter("uk.vallaren.connect.TMUnlockUpdateNotification"));
        registerReceiverCompat(receiver, new IntentFilter("uk.vallaren.connect.TMCommandSentNotification"));
    }

    private void bindItemClicks()
    {
        list.setOnItemClickListener(new AdvancedItemClickListener(this));
    }

    /**
     * Asks for confirmation first, and AdvancedSendAlertListener sends the alert on Yes. When
     * ProviderInfo.isIridium() is true, the alert is sent at once with no dialog.
     */
    private void confirmSendAlert()
    {
        if (!ProviderInfo.isIridium())
        {
            (new android.app.AlertDialog.Builder(this)).setTitle(getText(R.string.connection)).setMessage(getText(R.string.advanced_connection_confirm)).setNegativeButton(getText(R.string.no),
                null).setPositiveButton(getText(R.string.yes), new AdvancedSendAlertListener(this)).create().show();
        }
        else
        {
            service.sendAlert();
        }
    }

    private void openAlertz()
    {
        // The Alertz screen opens only if the device's capabilities include generic alerts;
        // otherwise a dialog says the device cannot do it.
        if (DeviceCapabilities.isSupported(DeviceConnection.getInstance().getCapabilities(), DeviceCapability.DeviceCapabilityTypeGenericAlerts))
        {
            startActivity(new Intent(this, screens.AlertzActivity.class));
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        else
        {
            new AlertDialog.Builder(this).setTitle(getText(R.string.alertz)).setMessage("This device is not capable of Alertz").setNegativeButton("OK", null).create().show();
        }
    }

    /**
     * The positive button goes to AdvancedEnableListener and the negative one to
     * AdvancedDisableListener; the dialog can also be dismissed without choosing either.
     */
    final void showAutoDisconnectDialog()
    {
        (new android.app.AlertDialog.Builder(this)).setTitle("Automatic Disconnection").setMessage("When the app is not communicating with the tracker, or the the app is minimised.").setPositiveButton("Disconnect (Recommended)",
            new AdvancedEnableListener(this)).setNegativeButton("Keep Connected", new AdvancedDisableListener(this)).setCancelable(true).create().show();
    }

    private void beepTracker()
    {
        service.sendBeep();
    }

    private void cancelAlerts()
    {
        service.cancelAlertMode();
    }

    private void openChangePin()
    {
        startActivity(new Intent(this, ChangePin.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void showBusyDialog()
    {
        // Any earlier dialog is closed first, so the field never loses track of a dialog that is
        // still showing. This dialog cannot be cancelled by back or outside taps, only through its
        // Cancel button.
        dismissBusyDialog();
        dialog = (new AlertDialog.Builder(this)).setTitle(getText(R.string.connecting_to) + " " + messenger.getDeviceName()).setMessage(getText(R.string.advanced_cancel_warning)).setCancelable(false).setNegativeButton(getText(R.string.cancel),
            new AdvancedDialogClickListener(this)).create();
        dialog.show();
    }

    final void openTrackerContext()
    {
        startActivity(new Intent(this, TrackerContext.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void openFirmwareUpdate()
    {
        startActivity(new Intent(this, FirmwareUpdate.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void confirmResetAccount()
    {
        // This local variable shadows the field, so dismissBusyDialog does not close this
        // confirmation.
        AlertDialog dialog = (new android.app.AlertDialog.Builder(this)).setTitle(getText(R.string.reset_account)).setMessage(getText(R.string.advanced_confirm_reset)).setNegativeButton(
            getText(R.string.cancel), null).setPositiveButton(getText(R.string.reset), new AdvancedResetListener(this)).create();
        dialog.show();
    }

    private void openGprs()
    {
        startActivity(new Intent(this, Gprs.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    private void openIoSettings()
    {
        startActivity(new Intent(this, screens.IoActivity.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void openLogz()
    {
        startActivity(new Intent(this, Logz.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Confirms before resetting messaging. When isIridium() is true, it requests a mailbox check
     * directly instead.
     */
    final void confirmResetMessaging()
    {
        if (!ProviderInfo.isIridium())
        {
            AlertDialog dialog = (new android.app.AlertDialog.Builder(this)).setTitle(getText(R.string.reset_messaging)).setMessage(getText(R.string.advanced_confirm_message_reset_text)).setNegativeButton("No",
                null).setPositiveButton("Yes", new AdvancedMessagingClickListener(this)).create();
            dialog.show();
        }
        else
        {
            service.requestMailboxCheck();
        }
    }

    /**
     * Confirms a forced location sync. When isIridium() is true, it requests a manual send
     * directly with no dialog.
     */
    private void confirmClear()
    {
        if (!ProviderInfo.isIridium())
        {
            AlertDialog dialog = (new android.app.AlertDialog.Builder(this)).setTitle(getText(R.string.force_location_sync)).setMessage(getText(R.string.force_location_sync_message)).setNegativeButton(
                getText(R.string.no), null).setPositiveButton(getText(R.string.yes), new AdvancedSyncClickListener(this)).create();
            dialog.show();
        }
        else
        {
            service.requestManualSend();
        }
    }

    final void openNmeaSpy()
    {
        startActivity(new Intent(this, NmeaSpy.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void openOfflineFirmware()
    {
        startActivity(new Intent(this, OfflineFirmware.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void openRegistration()
    {
        startActivity(new Intent(this, Registration.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void confirmContactSync()
    {
        AlertDialog dialog = (new android.app.AlertDialog.Builder(this)).setTitle(getText(R.string.force_contact_sync)).setMessage(getText(R.string.advanced_syncing_now)).setNegativeButton(
            getText(R.string.no), null).setPositiveButton(getText(R.string.yes), new AdvancedResetAllListener(this)).create();
        dialog.show();
    }

    final void openSituationRequester()
    {
        startActivity(new Intent(this, SituationRequester.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void openUnlock()
    {
        startActivity(new Intent(this, Unlock.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void openAppActivation()
    {
        startActivity(new Intent(this, AppActivation.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    final void openWizard()
    {
        Intent intent = new Intent(this, Wizard.class);
        // The new-task and clear-task flags make the wizard the root of a fresh task, removing
        // this screen and everything below it from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Called once the lock state is known: a locked device goes to the unlock screen, otherwise
     * the pending selection is tried.
     */
    final void handleUnlockState()
    {
        dismissBusyDialog();
        if (service.isLocked())
        {
            openUnlock();
        }
        else
        {
            applyPendingSelection();
        }
    }

    /**
     * Does nothing unless the device is both connected and unlocked. The selection is cleared
     * after dispatch so the next onStart does not run the same action again.
     */
    private void applyPendingSelection()
    {
        dismissBusyDialog();
        if (service.isConnected() && service.isUnlocked())
        {
            dispatchSelected();
            clearSelected();
        }
    }

    final void clearSelected()
    {
        selected = null;
    }

    final void refreshList()
    {
        rebuildItems();
    }

    /**
     * The failure dialog appears only if the busy dialog was showing, meaning a connection attempt
     * was in progress; the list is rebuilt in both cases.
     */
    final void showErrorAndRefresh()
    {
        if (dialog != null)
        {
            clearSelected();
            dismissBusyDialog();
            (new AlertDialog.Builder(this)).setTitle(getText(R.string.failed_to_connect)).setMessage(getText(R.string.advanced_busy_warning)).setNegativeButton(getText(R.string.ok), null).create().show();
        }
        rebuildItems();
    }

    final void dismissBusyDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Matches the pending item by equality in a fixed order and returns after the first match.
     * Items with no branch here, such as the account and contacts entries, do nothing.
     */
    final void dispatchSelected()
    {
        if (selected == null)
        {
            return;
        }
        if (selected.equals(firmwareItem))
        {
            openFirmwareUpdate(); return;
        }
        if (selected.equals(resetItem))
        {
            confirmResetMessaging(); return;
        }
        if (selected.equals(clearItem))
        {
            confirmClear(); return;
        }
        if (selected.equals(connectionItem))
        {
            confirmSendAlert(); return;
        }
        if (selected.equals(trackerItem))
        {
            beepTracker(); return;
        }
        if (selected.equals(changePinItem))
        {
            openChangePin(); return;
        }
        if (selected.equals(alertzItem))
        {
            openAlertz(); return;
        }
        if (selected.equals(gprsItem))
        {
            openGprs(); return;
        }
        if (selected.equals(ioItem))
        {
            openIoSettings(); return;
        }
        if (selected.equals(cancelAlertsItem))
        {
            cancelAlerts(); return;
        }
        if (selected.equals(situationAwarenessItem))
        {
            openSituationRequester();
        }
    }

    /**
     * First re-enables items, so that a resetItem disabled with zero credit on an earlier pass
     * becomes enabled again, then builds a new list. Example: a non-master user on an activated
     * device with the activation flag set and zero credit gets situation awareness, a disabled
     * reset entry, then account and contacts.
     */
    public void rebuildItems()
    {
        accountItem.setEnabled(Boolean.valueOf(true));
        contactsItem.setEnabled(Boolean.valueOf(true));
        firmwareItem.setEnabled(Boolean.valueOf(true));
        resetItem.setEnabled(Boolean.valueOf(true));
        clearItem.setEnabled(Boolean.valueOf(true));
        connectionItem.setEnabled(Boolean.valueOf(true));
        trackerItem.setEnabled(Boolean.valueOf(true));
        alertzItem.setEnabled(Boolean.valueOf(true));
        gprsItem.setEnabled(Boolean.valueOf(true));
        serialDumpItem.setEnabled(Boolean.valueOf(true));
        ioItem.setEnabled(Boolean.valueOf(true));
        firmwareCacheItem.setEnabled(Boolean.valueOf(true));
        situationAwarenessItem.setEnabled(Boolean.valueOf(true));
        items = new ArrayList();
        // Users other than master or unknown get a reduced menu
        if (messenger.getUserMode() != MessengerUserMode.MessengerUserModeMaster && messenger.getUserMode() != MessengerUserMode.MessengerUserModeUnknown)
        {
            // Activated non-master users get the reset entry, plus situation awareness if the flag
            // is set; unactivated ones get only the create-account entry before the shared tail.
            if (service.isActivated())
            {
                if (service.getActivationFlag())
                {
                    items.add(situationAwarenessItem);
                }
                items.add(resetItem);
                // With a zero credit balance, reset stays in the list but is marked disabled.
                if (service.getCreditBalance() == 0)
                {
                    resetItem.setEnabled(Boolean.valueOf(false));
                }
            }
            else
            {
                items.add(createAccountItem);
            }
        }
        else
        {
            // Master and unknown-mode users get the fixed tracker entries first, then one entry
            // for each supported capability.
            items.add(trackerItem);
            items.add(resetItem);
            items.add(clearItem);
            items.add(connectionItem);
            items.add(changePinItem);
            items.add(firmwareItem);
            if (service.isActivated() && service.getActivationFlag())
            {
                items.add(situationAwarenessItem);
            }
            // GPRS and serial dump also need the matching hardware reported by the service, not
            // just the capability.
            if (DeviceCapabilities.isSupported(service.getCapabilities(), DeviceCapability.DeviceCapabilityTypeGprs) && service.hasGprs())
            {
                items.add(gprsItem);
            }
            if (DeviceCapabilities.isSupported(service.getCapabilities(), DeviceCapability.DeviceCapabilityTypeSerialDump) && service.hasCommsBoard())
            {
                items.add(serialDumpItem);
            }
            if (DeviceCapabilities.isSupported(service.getCapabilities(), DeviceCapability.DeviceCapabilityTypeIo))
            {
                items.add(ioItem);
            }
            if (DeviceCapabilities.isSupported(service.getCapabilities(), DeviceCapability.DeviceCapabilityTypeCancelAlertMode))
            {
                items.add(cancelAlertsItem);
            }
            if (DeviceCapabilities.isSupported(service.getCapabilities(), DeviceCapability.DeviceCapabilityTypeLogTransfer))
            {
                items.add(loggingItem);
            }
            if (DeviceCapabilities.isSupported(service.getCapabilities(), DeviceCapability.DeviceCapabilityTypeContextReporting))
            {
                items.add(contextItem);
            }
            items.add(autoDisconnectItem);
            items.add(firmwareCacheItem);
        }
        // Account and contacts close the list in every mode.
        items.add(accountItem);
        items.add(contactsItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed()
    {
        // The reverse slide animation is applied after leaving, mirroring the enter animations
        // used when child screens open.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced);
        // Every item must exist before rebuildItems runs, because it dereferences all of them; the
        // service and messenger singletons are also fetched before the first rebuild.
        accountItem = new ListItem(getText(R.string.reset_account), R.drawable.people_icon, Boolean.valueOf(true));
        spareItem = new ListItem(getText(R.string.force_contact_sync), R.drawable.people_icon, Boolean.valueOf(true));
        contactsItem = new ListItem(getText(R.string.force_contact_sync), R.drawable.people_icon, Boolean.valueOf(true));
        firmwareItem = new ListItem(getText(R.string.force_firmware_sync), R.drawable.install_icon, Boolean.valueOf(true));
        resetItem = new ListItem(getText(R.string.reset_messaging), R.drawable.undo_icon, Boolean.valueOf(true));
        clearItem = new ListItem(getText(R.string.force_location_sync), R.drawable.clear_sync_icon, Boolean.valueOf(true));
        connectionItem = new ListItem(getText(R.string.connection), R.drawable.heart_off_name, Boolean.valueOf(true));
        trackerItem = new ListItem(getText(R.string.locate_tracker), R.drawable.locate_icon, Boolean.valueOf(true));
        changePinItem = new ListItem(getText(R.string.change_pin), R.drawable.change_pin_icon, Boolean.valueOf(true));
        createAccountItem = new ListItem("Create New Connect Account", R.drawable.file_new, Boolean.valueOf(true));
        alertzItem = new ListItem(getText(R.string.alertz), R.drawable.heart_off_name, Boolean.valueOf(true));
        gprsItem = new ListItem(getText(R.string.gprs), R.drawable.charge_icon, Boolean.valueOf(true));
        serialDumpItem = new ListItem(getText(R.string.serial_dump), R.drawable.charge_icon, Boolean.valueOf(true));
        ioItem = new ListItem("IO", R.drawable.charge_icon, Boolean.valueOf(true));
        autoDisconnectItem = new ListItem("Automatic Disconnection", R.drawable.disconnect_icon, Boolean.valueOf(true));
        cancelAlertsItem = new ListItem("Cancel Alerts", R.drawable.heart_off_name, Boolean.valueOf(true));
        loggingItem = new ListItem("Logging", R.drawable.potral_icon, Boolean.valueOf(true));
        contextItem = new ListItem("Context", R.drawable.download_icon, Boolean.valueOf(true));
        firmwareCacheItem = new ListItem("Firmware Cache", R.drawable.install_icon, Boolean.valueOf(true));
        situationAwarenessItem = new ListItem("Situation Awareness", R.drawable.heart_icon, Boolean.valueOf(true));
        service = DeviceConnection.getInstance();
        messenger = MessengerManager.getInstance();
        list = (ListView)findViewById(R.id.list);
        adapter = new AdvancedItemAdapter(this);
        list.setAdapter(adapter);
        rebuildItems();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebuilt on every resume, because the state the menu depends on can change while the
        // screen is in the background.
        rebuildItems();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Receivers are registered before the pending selection is applied, so broadcasts that
        // follow the dispatched action reach this screen.
        registerReceivers();
        bindItemClicks();
        getActionBar().setTitle((new StringBuilder()).append(ProviderInfo.getProviderName()).append(" - ").append(getText(R.string.advanced)).toString());
        applyPendingSelection();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            // unregisterReceiver throws if the receiver is not registered; any such exception is
            // ignored here.
            unregisterReceiver(receiver);
        }
        catch(Exception exception) { }
    }

}
