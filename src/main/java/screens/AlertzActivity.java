/*
 * Opens the shared Settings screen on one named group of the connected device's menu groups. It
 * does this by storing that group in MessengerManager before Settings.onCreate runs. Subclasses
 * change only groupName() to pick a different group.
 */
package screens;

import android.os.Bundle;

import app.ble.DeviceConnection;
import app.device.DeviceGroup;
import app.messenger.MessengerManager;
import uk.vallaren.connect.messenger.activity.Settings;

/**
 * The tracker's alerts: the Settings screen opened on the Alerts group of its settings tree.
 */
public class AlertzActivity extends Settings {
    /**
     * Package-private so that IoActivity can override it; onCreate matches this exact string
     * against each group's name.
     */
    String groupName() {
        return "Alerts";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Settings opens on the group MessengerManager hands it, or on the whole tree without one.
        MessengerManager.getInstance().selectedGroup = null;
        // The loop has no break, so if two groups share the name the last one wins; with no match
        // selectedGroup stays null.
        for (Object group : DeviceConnection.getInstance().getCapabilities().getMenuGroups()) {
            if (((DeviceGroup) group).getName().equals(groupName())) {
                MessengerManager.getInstance().selectedGroup = (DeviceGroup) group;
            }
        }
        super.onCreate(savedInstanceState);
    }
}
