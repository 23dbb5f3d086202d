/*
 * Initialises the device connection, messenger and contacts helpers once for the process, then
 * connects automatically if the messenger reports that it can. On memory trim, the level is passed
 * to the device connection so it can decide whether to disconnect.
 */
package uk.vallaren.connect.messenger;

import android.app.Application;

import app.ble.DeviceConnection;

import app.messenger.ContactsHelper;
import app.messenger.MessengerManager;

public class MessengerApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        DeviceConnection.init(this);
        MessengerManager.init(this);
        ContactsHelper.init(this);

        // The connect check runs only after all three helpers are initialised, because it goes
        // through the messenger singleton.
        if (MessengerManager.getInstance().canConnect())
        {
            MessengerManager.getInstance().connect();
        }
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);

        DeviceConnection.getInstance().disconnectIfWeak(level);
    }
}
