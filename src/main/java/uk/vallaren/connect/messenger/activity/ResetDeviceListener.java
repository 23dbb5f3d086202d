/*
 * Whichever dialog button it is attached to, a click clears the device's pending flags and then
 * refreshes its item list.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class ResetDeviceListener
    implements android.content.DialogInterface.OnClickListener
{

    final MyDevice device;

    ResetDeviceListener(MyDevice mydevice)
    {
        device = mydevice;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        device.clearPendingFlags();
        device.refreshItems();
    }
}
