package uk.vallaren.connect.messenger.activity;

import android.location.Location;

import app.ble.DeviceConnection;
import callback.DeviceListener;
import callback.TrackerListener;
import app.device.DeviceParameter;
import app.device.WearableDevice;
import device.r7.status.ActivationState;
import device.r7.status.CommandType;
import device.r7.status.ConnectionState;
import device.r7.status.DeviceError;
import device.r7.status.LockState;
import com.google.common.base.Strings;

import java.util.Date;

/**
 * Feeds scan results into the wizard's device map. Only connect, disconnect, discovery, notify and
 * idle events do anything here; every other callback is a no-op.
 */
class WizardDiscoveryListener
    implements DeviceListener, TrackerListener
{

    final Wizard owner;

    WizardDiscoveryListener(Wizard wizard)
    {
        owner = wizard;
    }

    @Override
    public void onAck(DeviceParameter deviceparameter)
    {
    }

    @Override
    public void onClose()
    {
    }

    @Override
    public void onConfig(CommandType commandtype)
    {
    }

    @Override
    public void onConnected()
    {
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceEvent(String s, String s1, int i)
    {
        String s2 = s1;
        // A blank model name is stored as "Unknown", so isSupportedModel never gets an empty
        // string.
        if (Strings.isNullOrEmpty(s1))
            s2 = "Unknown";
        if (owner.isSupportedModel(s2))
        {
            // There is one entry per address s, so a repeat sighting updates the name and rssi in
            // place instead of adding a row.
            DiscoveredDevice discovereddevice1 = (DiscoveredDevice)owner.devices.get(s);
            DiscoveredDevice discovereddevice = discovereddevice1;
            if (discovereddevice1 == null)
                discovereddevice = new DiscoveredDevice(s, s2);
            discovereddevice.name = s2;
            discovereddevice.rssi = i;
            owner.devices.put(s, discovereddevice);
            // The sort options appear when the second device arrives, because a single device has
            // nothing to order.
            if (owner.devices.size() == 2)
                owner.ownershipGroup.setVisibility(0);
            owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDisconnected()
    {
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onHandshake(WearableDevice wearabledevice, ActivationState activationstate, LockState lockstate)
    {
    }

    @Override
    public void onIdle()
    {
        // The map is replaced before rescanning, so devices that stopped advertising drop out of
        // the list.
        owner.resetDevices();
        DeviceConnection.getInstance().startScan(Boolean.TRUE);
    }

    @Override
    public void onLocation(Location location)
    {
    }

    @Override
    public void onNotify(String s, String s1)
    {
        // Notifications carry no signal strength. -999 is below any measured RSSI, so these
        // devices sort last under RssiComparator.
        onDeviceEvent(s, s1, -999);
    }

    @Override
    public void onPayload(byte abyte0[])
    {
    }

    @Override
    public void onPosition(int i, int k)
    {
    }

    @Override
    public void onReset()
    {
    }

    @Override
    public void onSignal(int i)
    {
    }

    @Override
    public void onState(LockState lockstate)
    {
    }

    @Override
    public void onSwap(ConnectionState connectionstate, ConnectionState connectionstate1)
    {
    }

    @Override
    public void onTelemetry(DeviceError deviceerror)
    {
    }

    @Override
    public void onText(String s)
    {
    }

    @Override
    public void onTime(int i, Date date)
    {
    }
}
