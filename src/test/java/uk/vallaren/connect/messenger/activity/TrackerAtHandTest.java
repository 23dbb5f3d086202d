/*
 * Drives My Device's menu and the screens it starts against the test tracker, then checks both
 * what each screen shows and what reached the tracker: its lock state, PIN and actions. Every test
 * begins with home(), which connects, builds Home, keeps its controller in the home field and
 * returns the My Device fragment. Rows are tapped through that fragment's list, and open() builds
 * the screen from the started intent. idle() follows each step so that the asserts see its
 * outcome.
 */
package uk.vallaren.connect.messenger.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ble.DeviceConnection;
import app.messenger.MessengerUserMode;
import device.r7.status.CommandActionRequestType;
import messaging.ListItem;
import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** My Device's menu, Unlock, Change PIN and Advanced, on the tracker the app keeps connected. */
@RunWith(RobolectricTestRunner.class)
public class TrackerAtHandTest extends TrackerTestCase {
    /**
     * Set by home() and read by tap() and the disconnect test, so home() must run first in every
     * test.
     */
    private ActivityController<Home> home;

    /** Home on the connected tracker that the Wizard saved with PIN 0, its owner's. */
    private MyDevice home(boolean activated) {
        // Only the unlock tests pass true; the Advanced tests build Home without this commit.
        if (activated) {
            activation().commit();
        }
        connect("GF 12345", "GF", MessengerUserMode.MessengerUserModeMaster);
        idle();
        home = Robolectric.buildActivity(Home.class).setup();
        // The fragment is found by its "DEVICE" tag; a missing fragment gives null here, and the
        // first tap then fails.
        return (MyDevice) home.get().getSupportFragmentManager().findFragmentByTag("DEVICE");
    }

    /** Taps a row of My Device and goes on to the screen it starts, which covers Home. */
    private Intent tap(MyDevice device, ListItem item) {
        // The list position sits one ahead of the row's index in items, so the third item, index
        // 2, is clicked at position 3. Advanced's list, below, is clicked at the bare index.
        shadowOf(device.listView).performItemClick(device.items.indexOf(item) + 1);
        idle();
        // Home is paused and stopped as the new screen would cover it. getNextStartedActivity then
        // hands over the intent once, and gives null if the tap started nothing.
        home.pause().stop();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // Fails at once when the tap started a screen other than the expected one, before anything
        // is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private void enterPin(Unlock unlock, String pin) {
        unlock.pinField.setText(pin);
        unlock.findViewById(R.id.unlock_button).performClick();
        idle();
    }

    private String notice() {
        // Reads only the latest dialog, so a step that shows none leaves the previous notice in
        // place.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void unlockFromTheMenuRefusesAWrongPinAndReturnsOnTheRightOne() {
        // With PIN 1234 set, the 1111 entry below is refused and the 1234 one is accepted.
        tracker.lock(1234);
        MyDevice device = home(true);
        assertTrue(DeviceConnection.getInstance().isLocked());

        Unlock unlock = open(Unlock.class, tap(device, device.unlockItem)).get();
        enterPin(unlock, "1111");
        assertEquals(app.getString(R.string.unlock_device_alert_invalid_pin_message), notice());
        assertTrue(DeviceConnection.getInstance().isLocked());
        assertFalse(unlock.isFinishing());

        enterPin(unlock, "1234");
        assertTrue(DeviceConnection.getInstance().isUnlocked());
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void unlockOnADisconnectedLockedTrackerOpensUnlockOnceConnected() {
        tracker.lock(1234);
        MyDevice device = home(true);
        shadowOf(device.listView).performItemClick(device.items.indexOf(device.batteryItem) + 1); // Disconnect
        idle();
        assertFalse(DeviceConnection.getInstance().isConnected());

        // Unlock on a disconnected tracker reconnects first, and Unlock is started only after
        // that; the open below checks its class.
        shadowOf(device.listView).performItemClick(device.items.indexOf(device.unlockItem) + 1);
        idle();
        assertTrue(DeviceConnection.getInstance().isConnected());
        open(Unlock.class, shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void changePinRefusesTwoDifferentEntriesAndSetsEqualOnesOnTheTracker() {
        // The tracker starts at PIN 0 here, the value that the refused change must leave in place.
        MyDevice device = home(false);
        ActivityController<Advanced> advanced = open(Advanced.class, tap(device, device.advancedItem));
        // Advanced's rows are clicked at their index in items, without the +1 that My Device
        // needs.
        shadowOf(advanced.get().list).performItemClick(advanced.get().items.indexOf(advanced.get().changePinItem));
        ChangePin pin = open(ChangePin.class, shadowOf(advanced.get()).getNextStartedActivity()).get();

        pin.pinField.setText("4321");
        // 4321 and 4312 differ, so Save shows invalidConfirmMessage and the tracker PIN stays 0.
        pin.confirmField.setText("4312");
        pin.saveButton.performClick();
        idle();
        assertEquals(app.getString(R.string.invalidConfirmMessage), notice());
        assertEquals(0, tracker.pin());

        // Another screen in front and back again: the change still confirms.
        getInstrumentation().callActivityOnStop(pin);
        getInstrumentation().callActivityOnStart(pin);
        // Only the confirm field is retyped: the PIN field still holds 4321 after the stop and
        // start.
        pin.confirmField.setText("4321");
        pin.saveButton.performClick();
        idle();
        assertEquals(4321, tracker.pin());
        assertEquals(app.getString(R.string.change_pin_success), notice());
        // The negative button closes the success notice, and ChangePin is then expected to finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(pin.isFinishing());
    }

    @Test
    public void locateWaitsForTheUnlockThenReachesTheTracker() {
        tracker.lock(1234);
        MyDevice device = home(false);
        ActivityController<Advanced> advanced = open(Advanced.class, tap(device, device.advancedItem));
        // On the locked tracker the Locate row starts Unlock instead of sending the beep at once.
        shadowOf(advanced.get().list).performItemClick(advanced.get().items.indexOf(advanced.get().trackerItem));
        idle();
        advanced.pause().stop();
        Unlock unlock = open(Unlock.class, shadowOf(advanced.get()).getNextStartedActivity()).get();
        int beep = CommandActionRequestType.R7CommandActionRequestBeep.ordinal();
        assertFalse(tracker.actions().contains(beep));

        enterPin(unlock, "1234");
        // Advanced comes back in front only after Unlock succeeds, and the beep reaches the
        // tracker then.
        advanced.restart().resume();
        idle();
        assertTrue(tracker.actions().contains(beep));
    }

    @Test
    public void aConfirmedAlertReachesTheTrackerAndShowsTheSentSubtitle() {
        MyDevice device = home(false);
        Advanced advanced = open(Advanced.class, tap(device, device.advancedItem)).get();
        shadowOf(advanced.list).performItemClick(advanced.items.indexOf(advanced.connectionItem));
        // Confirming with the positive button sends SendAlert and sets the subtitle to
        // command_sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(tracker.actions().contains(CommandActionRequestType.R7CommandActionRequestTypeSendAlert.ordinal()));
        assertEquals(app.getString(R.string.command_sent), String.valueOf(advanced.getActionBar().getSubtitle()));
    }
}
