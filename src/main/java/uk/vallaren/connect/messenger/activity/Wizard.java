/*
 * Runs the first-run device setup. Once permissions are granted, it hooks a discovery listener
 * into DeviceConnection and lists devices found while scanning; decideNextScreen then picks the
 * next screen by edition and device capabilities. Discovered devices live in a map keyed by
 * address, which the listener fills and getSortedDevices copies and sorts for the list adapter.
 * Connection broadcasts are received between onStart and onStop, and onStop stops scanning unless
 * a session is active.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioGroup;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.common.collect.Lists;
import app.messenger.MessengerManager;
import app.messenger.MessengerUserMode;
import app.messenger.ProviderInfo;
import wizard.SortMode;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Wizard extends Activity
{

    private ListView deviceList;
    /**
     * Maps each device address to its DiscoveredDevice, and is replaced wholesale by resetDevices.
     */
    HashMap devices;
    WizardListAdapter adapter;
    RadioGroup sortGroup;
    /**
     * A Boolean that onStop unboxes; onCreate sets it false, so it must not be null when the
     * activity stops.
     */
    Boolean sessionActive;
    AlertDialog dialog;
    SortMode sortMode;
    boolean registered;
    private BroadcastReceiver connectionReceiver;
    /**
     * Kept as a field because DeviceConnection holds the listener only through weak references;
     * this strong reference keeps it reachable for the activity's lifetime.
     */
    private WizardDiscoveryListener listener;

    public Wizard()
    {
        dialog = null;
        sortMode = SortMode.WizardSortDiscovery;
        registered = false;
        listener = new WizardDiscoveryListener(this);
    }

    /**
     * Receives the brand from the activation callback: the value 4 leads to the account login
     * prompt, and any other value leads to the ownership question.
     */
    private void onBrandSelected(Integer integer)
    {
        (new StringBuilder()).append("Brand : ").append(integer).toString();
        // Any open dialog is closed first so the new prompt does not stack on top of it.
        dismissDialog();
        if (integer.intValue() == 4)
        {
            askAccountLogin();
            return;
        } else
        {
            askDeviceOwnership();
            return;
        }
    }

    private void checkPermissions()
    {
        // Location and contacts are always requested; from API 31 the two Bluetooth permissions
        // are added, giving five.
        String permissions[] = new String[3];
        permissions[0] = "android.permission.ACCESS_COARSE_LOCATION";
        permissions[1] = "android.permission.ACCESS_FINE_LOCATION";
        permissions[2] = "android.permission.READ_CONTACTS";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
        {
            permissions = new String[5];
            permissions[0] = "android.permission.ACCESS_COARSE_LOCATION";
            permissions[1] = "android.permission.ACCESS_FINE_LOCATION";
            permissions[2] = "android.permission.BLUETOOTH_CONNECT";
            permissions[3] = "android.permission.BLUETOOTH_SCAN";
            permissions[4] = "android.permission.READ_CONTACTS";
        }
        boolean missing = false;
        // One missing permission is enough to request the whole set again.
        for (int i = 0; i < permissions.length; i++)
            missing |= ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED;

        // onRequestPermissionsResult calls this method again once every permission asked for is
        // granted; a refusal waits for the next start.
        if (missing)
        {
            ActivityCompat.requestPermissions(this, permissions, 0);
            return;
        }
        // With every permission granted, the flow goes to Home if registered, and otherwise to
        // connecting the device.
        if (registered)
            openHome();
        else
            connectDevice();
    }

    private void registerConnectionReceivers()
    {
        // From API 33 both filters use RECEIVER_NOT_EXPORTED; older versions use the overload
        // without flags.
        connectionReceiver = new WizardReceiver(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(connectionReceiver, new IntentFilter("uk.vallaren.connect.TMConnectedNotification"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(connectionReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
            return;
        } else
        {
            registerReceiver(connectionReceiver, new IntentFilter("uk.vallaren.connect.TMConnectedNotification"));
            registerReceiver(connectionReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
            return;
        }
    }

    public void connectDevice()
    {
        DeviceConnection deviceconnection = DeviceConnection.getInstance();
        // Both callback slots get the same listener, which receives both device and tracker
        // events.
        deviceconnection.commandListener = new WeakReference(listener);
        deviceconnection.trackerListener = new WeakReference(listener);
        deviceconnection.setFirmwareVersion(MessengerManager.getInstance().getAppKey());
    }

    public List getSortedDevices()
    {
        // Sorts a fresh list of the map's values with the comparator for the current sort mode, so
        // the map itself is never reordered.
        List list = Lists.newArrayList(devices.values());
        Collections.sort(list, DiscoveredDevice.comparatorFor(sortMode));
        return list;
    }

    void dismissDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isSupportedModel(String s)
    {
        // Names are upper-cased with a UK locale before the prefix test. The partner edition
        // accepts only names starting "I360R", such as "i360r-7", and other editions accept every
        // other name, so "Unknown" is listed only outside the partner edition.
        if (ProviderInfo.isPartnerEdition())
            return s.toUpperCase(Locale.UK).startsWith("I360R");
        else
            return !s.toUpperCase(Locale.UK).startsWith("I360R");
    }

    void decideNextScreen()
    {
        DeviceConnection deviceconnection = DeviceConnection.getInstance();
        // A branded edition on a device that supports branding defers the choice to the activation
        // callback, which calls onBrandSelected. A device for which isIoDevice is true becomes
        // master and goes Home. Any other device gets the ownership question.
        if (ProviderInfo.isBrandedEdition() && DeviceCapabilities.isSupported(deviceconnection.getCapabilities(), DeviceCapability.DeviceCapabilityTypeBranding))
            MessengerManager.getInstance().setActivationCallback(integer -> onBrandSelected(integer));
        else
        if (MessengerManager.getInstance().isIoDevice())
        {
            MessengerManager.getInstance().setUserMode(MessengerUserMode.MessengerUserModeMaster);
            openHome();
        } else
        {
            dismissDialog();
            askDeviceOwnership();
        }
    }

    public void resetDevices()
    {
        devices = new HashMap();
    }

    void openHome()
    {
        Intent intent = new Intent(this, uk.vallaren.connect.messenger.activity.Home.class);
        startActivity(intent);
        overridePendingTransition(2130771980, 2130771982);
    }

    void askDeviceOwnership()
    {
        (new android.app.AlertDialog.Builder(this)).setTitle(getString(2131493126)).setCancelable(false).setMessage("Do you own this tracker, or is this someone else's?").setPositiveButton("Yes - My Tracker", new WizardMasterModeListener(this)).setNegativeButton("No - Someone Else's", new WizardSlaveModeListener(this)).create().show();
    }

    void openActivation()
    {
        Intent intent = new Intent(this, uk.vallaren.connect.messenger.activity.AppActivation.class);
        startActivity(intent);
        overridePendingTransition(2130771980, 2130771982);
    }

    void askAccountLogin()
    {
        // Slave mode is set before the prompt, whichever button the user then picks;
        // Register/Login goes to WizardConfirmListener and Cancel goes to WizardNextListener.
        MessengerManager.getInstance().setUserMode(MessengerUserMode.MessengerUserModeSlave);
        (new android.app.AlertDialog.Builder(this)).setTitle(getString(2131493126)).setCancelable(false).setMessage("To use the messaging functionality; you'll need a Connect account").setNeutralButton("Register/Login", new WizardConfirmListener(this)).setPositiveButton("Cancel", new WizardNextListener(this)).create().show();
    }

    /**
     * Back is ignored, so the back key cannot leave the wizard.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2131296358);
        deviceList = (ListView)findViewById(2131165297);
        sortGroup = (RadioGroup)findViewById(2131165428);
        resetDevices();
        adapter = new WizardListAdapter(this);
        deviceList.setAdapter(adapter);
        deviceList.setOnItemClickListener(new WizardItemClickListener(this));
        sortGroup.setOnCheckedChangeListener(new WizardChoiceChangeListener(this));
        sessionActive = Boolean.valueOf(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[])
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission ends the flow until the next start, when onStart checks again.
        for (int j = 0; j < grantResults.length; j++)
            if (grantResults[j] != PackageManager.PERMISSION_GRANTED)
                return;
        checkPermissions();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        getActionBar().setTitle(ProviderInfo.getProviderName());
        registerConnectionReceivers();
        checkPermissions();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            unregisterReceiver(connectionReceiver);
        }
        catch (Exception exception) { }
        if (!sessionActive)
            DeviceConnection.getInstance().stopScan();
    }

}
