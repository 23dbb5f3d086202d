/*
 * Starts the app from its launcher intent and follows each screen it opens. It checks the
 * permission request, tracker discovery and pairing in the Wizard, Home's tabs and exit, and the
 * notice shown when an idle tracker is dropped. open builds whatever activity an intent names and
 * idles the looper, and next opens the next activity the app started, so launch() followed by
 * next() walks from Bootstrap to the Wizard or to Home. Permissions come from the app's own
 * manifest list and must be granted before launch for Bootstrap to move on. secondStart gives a
 * paired, connected start for tests that begin at Home.
 */
package uk.vallaren.connect.messenger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ble.DeviceConnection;
import app.messenger.MessengerManager;
import app.messenger.MessengerUserMode;
import standin.Tracker;
import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** The app started from its launcher activity: permissions, pairing in the Wizard, Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TrackerTestCase {
    /**
     * Every permission the app's manifest requests, read again before each test.
     */
    private String[] permissions;

    @Before
    public void setUp() throws Exception {
        permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    }

    // Opens the screen an intent names, as the system would, and lets its work run.
    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component name, and asSubclass throws if it is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    private Activity launch() throws Exception {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private Activity next() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when the app started nothing, so callers can assert on it.
        return intent == null ? null : open(intent);
    }

    private static TextView row(ListView list, int position) {
        // populateItems lays out the list's rows so that getChildAt returns a view for the given
        // child position.
        shadowOf(list).populateItems();
        return list.getChildAt(position).findViewById(R.id.option_name);
    }

    @Test
    public void firstStartPairsTheTrackerPickedInTheWizardAndOpensHome() throws Exception {
        shadowOf(app).grantPermissions(permissions);
        launch();
        // With permissions granted, Bootstrap starts the Wizard.
        Wizard wizard = (Wizard) next();
        // The tracker is advertised only after the Wizard is open, so the Wizard's scan finds it.
        tracker.advertise();
        idle();
        ListView list = wizard.findViewById(R.id.wizard_device_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("GF 12345", row(list, 0).getText().toString());

        shadowOf(list).performItemClick(0);
        idle();
        // Picking a GF tracker asks whether it is the user's own.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Yes - My Tracker"
        idle();

        Activity home = next();
        assertTrue(home instanceof Home);
        assertTrue(DeviceConnection.getInstance().isConnected());
        // The picked tracker's address becomes the messenger's device id.
        assertEquals(ADDRESS, MessengerManager.getInstance().getDeviceId());
        assertEquals(MessengerUserMode.MessengerUserModeMaster, MessengerManager.getInstance().getUserMode());
        // A GF tracker confirmed as the user's own gives Home three tabs.
        assertEquals(3, ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
    }

    @Test
    public void twoTrackersShowTheSortOptionsAndSortByName() throws Exception {
        shadowOf(app).grantPermissions(permissions);
        Tracker first = new Tracker("GF 20000", "00:07:80:00:4E:20");
        Tracker second = new Tracker("GF 10000", "CC:CC:CC:00:27:10");
        launch();
        Wizard wizard = (Wizard) next();
        // The trackers are advertised in this order, so before any sort is chosen the first row is
        // the first one found, GF 20000.
        first.advertise();
        idle();
        // The sort options stay hidden while only one tracker is listed.
        assertEquals(View.GONE, wizard.findViewById(R.id.sort_group).getVisibility());
        second.advertise();
        idle();
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.sort_group).getVisibility());
        ListView list = wizard.findViewById(R.id.wizard_device_list);
        assertEquals("GF 20000", row(list, 0).getText().toString());

        wizard.findViewById(R.id.sort_name).performClick();
        // Sorting by name puts GF 10000 first.
        assertEquals("GF 10000", row(list, 0).getText().toString());
        shadowOf(list).performItemClick(0);
        idle();
        // No ownership question is answered here, yet the device id and the connection are already
        // set once the row is picked and the queued work has run.
        assertEquals("CC:CC:CC:00:27:10", MessengerManager.getInstance().getDeviceId());
        assertTrue(DeviceConnection.getInstance().isConnected());
    }

    @Test
    public void anIoTrackerSkipsTheOwnershipQuestionAndHomeHasOnlyItsDeviceTab() throws Exception {
        shadowOf(app).grantPermissions(permissions);
        // Replaces the default tracker with an IO-named one at the same address.
        tracker = new Tracker("IO 12345", ADDRESS);
        launch();
        Wizard wizard = (Wizard) next();
        tracker.advertise();
        idle();
        shadowOf((ListView) wizard.findViewById(R.id.wizard_device_list)).performItemClick(0);
        // No dialog is answered, because for an IO tracker picking the row leads straight to Home.
        idle();

        Activity home = next();
        assertTrue(home instanceof Home);
        assertEquals(MessengerUserMode.MessengerUserModeMaster, MessengerManager.getInstance().getUserMode());
        // Home shows only one tab for this tracker.
        assertEquals(1, ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
    }

    // A start after the Wizard paired the tracker: MessengerApplication connects, Bootstrap opens Home.
    private Activity secondStart() throws Exception {
        shadowOf(app).grantPermissions(permissions);
        // connect stores and connects the tracker in master mode, so launching skips the Wizard.
        connect("GF 12345", "UNKNOWN", MessengerUserMode.MessengerUserModeMaster);
        launch();
        return next();
    }

    @Test
    public void secondStartGoesStraightToHome() throws Exception {
        assertTrue(secondStart() instanceof Home);
        assertTrue(DeviceConnection.getInstance().isConnected());
    }

    @Test
    public void homeAsksBeforeExitingFromTheDeviceTab() throws Exception {
        Activity home = secondStart();
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Tab 1 is selected so that the first back press has a tab to return from.
        tabs.setCurrentTab(1);
        home.onBackPressed();
        // The first back press only moves to tab 0.
        assertEquals(0, tabs.getCurrentTab());
        assertFalse(home.isFinishing());
        // The second back press, on tab 0, asks before exiting.
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Exit"
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void anIdleTrackerDroppedShowsANoticeUntilDontShowAgain() throws Exception {
        secondStart();
        // Two idle minutes drop the tracker and show the notice, which is dismissed with the
        // negative button. That keeps the notice enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "OK"

        // Clears the latest dialog so the checks below see only dialogs shown after this point.
        ShadowAlertDialog.reset();
        // Reconnects and idles again to check that the notice comes back after "OK".
        MessengerManager.getInstance().connect();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Disconnected", shadowOf(notice).getTitle().toString());
        // By the time the notice appears, the tracker has been dropped.
        assertFalse(DeviceConnection.getInstance().isConnected());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Don't show again"

        ShadowAlertDialog.reset();
        // After "Don't show again", a reconnect followed by two idle minutes still drops the
        // tracker.
        MessengerManager.getInstance().connect();
        idle();
        assertTrue(DeviceConnection.getInstance().isConnected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(DeviceConnection.getInstance().isConnected());
        // No dialog is shown for that drop.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startWithoutPermissionsAsksForThemAndGoesNowhere() throws Exception {
        Activity bootstrap = launch();
        // Bootstrap asks for exactly these five permissions, in this order.
        assertArrayEquals(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.READ_CONTACTS"},
                shadowOf(bootstrap).getLastRequestedPermission().requestedPermissions);
        // The only activity started is the system's permission request, so Bootstrap opens neither
        // the Wizard nor Home.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionsAreNotAskedForAgainAtOnce() throws Exception {
        Activity bootstrap = launch();
        // The Wizard is built on its own, without an intent, and makes its own permission request.
        Activity wizard = Robolectric.buildActivity(Wizard.class).setup().get();
        for (Activity screen : new Activity[]{bootstrap, wizard}) {
            String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
            int[] refused = new int[asked.length];
            Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
            // Started activities are cleared first, so the check below sees only what the refusal
            // causes.
            shadowOf(app).clearNextStartedActivities();
            // With every permission refused, the screen must not start anything, not even another
            // permission request.
            screen.onRequestPermissionsResult(0, asked, refused);
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        // Granted, Bootstrap goes on to the Wizard.
        shadowOf(app).grantPermissions(permissions);
        String[] asked = shadowOf(bootstrap).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so this
        // reports every permission as granted.
        bootstrap.onRequestPermissionsResult(0, asked, new int[asked.length]);
        // Once granted, the same result that started nothing before now starts the Wizard.
        assertEquals(Wizard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
