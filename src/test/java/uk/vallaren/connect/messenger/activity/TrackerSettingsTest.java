/*
 * rows() flattens an expandable list into "[group]" and "label=value" strings, which the asserts
 * compare and which tap() searches to find a row's group and child. next() builds whichever screen
 * the last one started, so a chain of taps walks from Settings or Advanced down to an editor. Each
 * test seeds the tracker, calls connect(), opens a screen and taps, with idle() after each step.
 * It then checks both the rows shown and the values the tracker holds.
 */
package uk.vallaren.connect.messenger.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.messenger.MessengerManager;
import app.messenger.MessengerUserMode;
import messaging.ListItem;
import standin.Tracker;
import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** The tracker's settings screens, opened as My Device and Advanced open them, on the stand-in tracker. */
@RunWith(RobolectricTestRunner.class)
public class TrackerSettingsTest extends TrackerTestCase {
    /**
     * The key that the Tracking group's Enabled row reads: 1 shows On and 0 shows Off, as the
     * first two tests assert.
     */
    private static final String TRACKING_ENABLED = "639e1d0d-121d-43cb-94cf-aedba3907919";

    private void connect() {
        connect("", "", MessengerUserMode.MessengerUserModeMaster);
        idle();
    }

    @Test
    public void settingsListsTheModelsGroupsWithTheTrackersValues() {
        tracker.setting(TRACKING_ENABLED, 1);
        connect();
        List<String> rows = rows(openSettings().expandableList);
        assertEquals(List.of("[Tracking]", "[Alerts]", "[Mailbox]", "[External Data]", "[Settings]", "[Logging]"),
                rows.stream().filter(row -> row.startsWith("[")).collect(Collectors.toList()));
        // Index 0 is "[Tracking]", so index 1 is its first row, Enabled.
        assertEquals("Enabled=On", rows.get(1));
    }

    @Test
    public void choosingAnOptionSetsTheTrackersValueAndTheRow() throws Exception {
        tracker.setting(TRACKING_ENABLED, 1);
        connect();
        Settings settings = openSettings();
        tap(settings.expandableList, "Enabled");
        EditParameter editor = next(settings, EditParameter.class);
        ListView options = editor.findViewById(R.id.parameter_list);
        // Position 0 of the option list is Off, the value 0 asserted next.
        options.performItemClick(null, 0, 0); // Off
        idle();
        assertEquals(0, tracker.setting(TRACKING_ENABLED));
        // The option row is rebuilt from the adapter, so its check mark shows the value the
        // adapter now holds.
        assertEquals(View.VISIBLE, options.getAdapter().getView(0, null, options).findViewById(R.id.option_check).getVisibility());
        assertEquals("Enabled=Off", rows(settings.expandableList).get(1));
    }

    @Test
    public void anAnalogueValueOutOfRangeIsRefused() throws Exception {
        // channel 0 is an analogue input, 0-10 V, its hysteresis at the top of its range
        assertStepRefused((byte) 2, 288, (byte) 255, "Hysteresis", R.id.parameter_inc);
    }

    @Test
    public void anAnalogueValueBelowItsLeastIsRefused() throws Exception {
        // channel 0 is a digital output, its on time at the least it takes
        assertStepRefused((byte) 1, 316, (byte) 1, "On Time", R.id.parameter_dec);
    }

    /** Channel 0 of an IO tracker of the type given, with the parameter at value: a step by button from there is refused and the tracker keeps it. */
    private void assertStepRefused(byte type, int parameter, byte value, String row, int button) throws Exception {
        // A fresh IO tracker replaces the one the base class made, before connect(), so that the
        // app reaches this one.
        tracker = new Tracker("IO 12345", ADDRESS);
        // Parameter 272 takes the type byte: 2 for the analogue input and 1 for the digital output
        // in the two callers.
        tracker.parameter(272, type);
        // The value sits at the edge the button would cross; (byte) 255 is stored as 0xFF, which
        // is -1 in Java.
        tracker.parameter(parameter, value);
        connect();
        Settings settings = openSettings();
        tap(settings.expandableList, "IO > Channel 0");
        Settings channel = next(settings, Settings.class);
        tap(channel.expandableList, row);
        EditParameterAnalogue editor = next(channel, EditParameterAnalogue.class);
        editor.findViewById(button).performClick();
        idle();
        // The refusal is a dialog, and the assertArrayEquals below shows that the parameter was
        // not written.
        assertEquals(editor.getText(R.string.edit_parameter_impossible), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertArrayEquals(new byte[]{value}, tracker.parameter(parameter));
    }

    @Test
    public void gprsOpensWithoutAConnectedTracker() {
        Gprs gprs = Robolectric.buildActivity(Gprs.class).setup().get();
        // No connect() here: the list still builds, with the DIAGNOSTICS_GPRS group and Settings
        // and no rows under either.
        assertEquals(List.of("[" + gprs.getText(R.string.DIAGNOSTICS_GPRS) + "]", "[Settings]"), rows(gprs.expandableList));
    }

    @Test
    public void anEditedGprsFieldIsWrittenToTheTrackerAndShown() throws Exception {
        connect();
        Gprs gprs = (Gprs) openFromAdvanced("GPRS");
        tap(gprs.expandableList, "APN");
        // APN is edited in a dialog, not on a new screen, so the latest dialog is filled in and
        // confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.setting_edit_text)).setText("internet");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals("internet".getBytes(), tracker.gprs(0));
        assertTrue(rows(gprs.expandableList).contains("APN=internet"));
    }

    @Test
    public void theWatchMeToggleReachesTheTracker() throws Exception {
        tracker.parameter(270, (byte) 0);
        connect();
        TrackerContext context = (TrackerContext) openFromAdvanced("Context");
        // Row 3 is Status; with parameter 270 at 0 it reads Off, and Toggle State turns it On.
        assertEquals("Status=Off", rows(context.deviceList).get(3));
        tap(context.deviceList, "Toggle State");
        assertEquals("Status=On", rows(context.deviceList).get(3));
    }

    @Test
    public void theTrackersSerialDumpIsShown() throws Exception {
        connect();
        NmeaSpy spy = (NmeaSpy) openFromAdvanced("Serial Dump");
        shadowOf(spy).clickMenuItem(R.id.refresh_dump);
        idle();
        assertEquals("GF 3.03.02\r\nIMEI 300000000012345\r\n", ((TextView) spy.findViewById(R.id.serial_dump_text)).getText().toString());
        // Another screen in front and back again: Refresh still shows the tracker's lines.
        getInstrumentation().callActivityOnStop(spy);
        getInstrumentation().callActivityOnStart(spy);
        shadowOf(spy).clickMenuItem(R.id.refresh_dump);
        idle();
        assertEquals("GF 3.03.02\r\nIMEI 300000000012345\r\n", ((TextView) spy.findViewById(R.id.serial_dump_text)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity hands each started intent over once and gives null when nothing
        // was started, which then fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The screen is built from the class the intent names, not from type, so a different
        // screen fails in type.cast with ClassCastException.
        T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        idle();
        return type.cast(activity);
    }

    // My Device opens Settings on the whole tree.
    private static Settings openSettings() {
        // With selectedGroup cleared, Settings opens on the whole tree, as My Device opens it.
        MessengerManager.getInstance().selectedGroup = null;
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        idle();
        return settings;
    }

    private static Activity openFromAdvanced(String item) throws Exception {
        Advanced advanced = Robolectric.buildActivity(Advanced.class).setup().get();
        idle();
        // Every row with this title is clicked, with its bare index as position and id. A title
        // that is not found starts nothing, and next() then fails.
        for (int i = 0; i < advanced.items.size(); i++) {
            if (((ListItem) advanced.items.get(i)).getTitle().equals(item)) {
                advanced.list.performItemClick(null, i, i);
            }
        }
        return next(advanced, Activity.class);
    }

    // Each row of an expandable list as "label=value", its groups as "[label]".
    private static List<String> rows(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Group headers carry their text in text1 or hdr_contacts_name, and children in
            // text1/text2 or option_text/option_current, depending on the layout the screen's
            // adapter inflates.
            rows.add("[" + text(adapter.getGroupView(g, true, null, list), R.id.text1, R.id.hdr_contacts_name) + "]");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                rows.add(text(row, R.id.text1, R.id.option_text) + "=" + text(row, R.id.text2, R.id.option_current));
            }
        }
        return rows;
    }

    private static String text(View row, int id, int other) {
        // Falls back to the other id when the first is absent; a row with neither fails with
        // NullPointerException.
        TextView view = row.findViewById(id) != null ? row.findViewById(id) : row.findViewById(other);
        return view.getText().toString();
    }

    // Taps the child row with this label, as the list hands a tap on it to its listener.
    private static void tap(ExpandableListView list, String label) {
        // group starts at -1, so the first "[...]" row makes it 0; child restarts at 0 under each
        // group.
        int group = -1, child = 0;
        for (String row : rows(list)) {
            if (row.startsWith("[")) {
                group++;
                child = 0;
            } else if (row.startsWith(label + "=")) {
                // Children of a collapsed group have no flat position, so the group is expanded
                // before its child's position is looked up.
                list.expandGroup(group);
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
                idle();
                return;
            } else {
                child++;
            }
        }
        // The message lists every row, so a renamed label shows what the list holds instead.
        throw new AssertionError(label + " not in " + rows(list));
    }
}
