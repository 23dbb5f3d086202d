/*
 * Feeds device discovery and connection events back into the Wizard. Only five callbacks act.
 * Sightings from onDeviceEvent and onNotify add or update devices in the wizard's map, connection
 * changes redraw the list, and onIdle clears the map and starts a new scan; the rest are empty
 * implementations of the two interfaces.
 */
package uk.vallaren.connect.messenger.activity;

import android.location.Location;
import android.view.View;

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
    public void onDeviceEvent(String address, String name, int rssi)
    {
        String displayName = name;
        // A null or empty name is shown as "Unknown" and is then filtered by model like any other
        // name.
        if (Strings.isNullOrEmpty(name))
            displayName = "Unknown";
        if (owner.isSupportedModel(displayName))
        {
            // There is one entry per address, so a repeat sighting updates the name and rssi in
            // place instead of adding a row.
            DiscoveredDevice known = (DiscoveredDevice)owner.devices.get(address);
            DiscoveredDevice discovereddevice = known;
            // A new address gets a new DiscoveredDevice, while a known address keeps its existing
            // object.
            if (known == null)
                discovereddevice = new DiscoveredDevice(address, displayName);
            discovereddevice.name = displayName;
            discovereddevice.rssi = rssi;
            owner.devices.put(address, discovereddevice);
            // The sort options appear only once there are two devices to order; the check runs on
            // every sighting, so any later call at size 2 repeats it.
            if (owner.devices.size() == 2)
                owner.sortGroup.setVisibility(View.VISIBLE);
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
        // Replacing the map drops every earlier sighting, so the new scan rebuilds the list from
        // fresh results.
        owner.resetDevices();
        DeviceConnection.getInstance().startScan(Boolean.TRUE);
    }

    @Override
    public void onLocation(Location location)
    {
    }

    @Override
    public void onNotify(String address, String name)
    {
        // Notify events carry no signal reading, so -999 is passed as rssi, and RssiComparator
        // sorts such a device after any device with a higher reading.
        onDeviceEvent(address, name, -999);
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
    public void onDeviceError(DeviceError deviceerror)
    {
    }

    @Override
    public void onText(String s)
    {
    }

    @Override
    public void onBattery(int i, Date date)
    {
    }
}
