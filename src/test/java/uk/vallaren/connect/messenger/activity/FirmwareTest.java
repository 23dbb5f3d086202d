/*
 * Tests the FirmwareUpdate and OfflineFirmware screens against ServiceServer's software list and
 * the Tracker object. Before each test a 600-byte firmware image is filled from a fixed seed. The
 * update tests connect the saved tracker, open FirmwareUpdate, choose its start menu item and
 * await an outcome: either the tracker is asked to install the uploaded file, or an up-to-date
 * notice appears. The cache tests open OfflineFirmware without any tracker, refresh or clear its
 * cache and read the expandable list. Every await moves the looper clock by STEP, because these
 * screens run their next steps as delayed posts.
 */
package uk.vallaren.connect.messenger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ble.DeviceConnection;
import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** FirmwareUpdate and OfflineFirmware, opened as Advanced opens them, against the stand-in tracker and server. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest extends TrackerTestCase {
    // Volley delivers on the main looper; the screen's delayed steps want its clock to move 100 ms a turn.
    private static final Duration STEP = Duration.ofMillis(100);
    private final byte[] firmware = new byte[600];

    @Before
    public void makeFirmware() {
        // The fixed seed gives the same bytes on every run; the test only needs them to reach the
        // tracker unchanged.
        new Random(7).nextBytes(firmware);
    }

    @Test
    public void outOfDateTrackerGetsTheFileAndTheInstallRequestWithProgress() throws Exception {
        // The tracker runs 3.03.02; the server offers 3.04.00.
        server.addSoftware("GF", 30400, "3.04.00", "Better fixes", Map.of("fw.bin", firmware));
        connectTracker();
        // setup takes the activity through create, start and resume, so its menu exists for the
        // click below.
        FirmwareUpdate screen = Robolectric.buildActivity(FirmwareUpdate.class, new Intent(app, FirmwareUpdate.class)).setup().get();
        shadowOf(screen).clickMenuItem(R.id.start_firmware_update);

        // The install request comes only after the upload, so once it arrives the uploaded bytes,
        // the release notes text and the progress bar can all be checked.
        await(tracker::installRequested, STEP);
        assertArrayEquals(firmware, tracker.uploaded());
        assertEquals("Better fixes", ((TextView) screen.findViewById(R.id.detail_text)).getText().toString());
        ProgressBar progress = screen.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(progress.getMax() > 0);
        // Progress equal to max shows that the bar accounted for the whole file by the time the
        // install was requested.
        assertEquals(progress.getMax(), progress.getProgress());
    }

    @Test
    public void upToDateTrackerIsToldSoAndGetsNothing() throws Exception {
        // No software is added to the server in this test, so nothing is newer than the tracker's
        // firmware.
        connectTracker();
        FirmwareUpdate screen = Robolectric.buildActivity(FirmwareUpdate.class, new Intent(app, FirmwareUpdate.class)).setup().get();
        shadowOf(screen).clickMenuItem(R.id.start_firmware_update);

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, STEP);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getText(R.string.your_device_firmware_is_up_to_date).toString(), shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The screen's steps after the notice are delayed, so the clock is moved six seconds
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(screen.isFinishing());
        assertNull(tracker.uploaded());
        // Neither an upload nor an install request reached the tracker.
        assertFalse(tracker.installRequested());
    }

    @Test
    public void cacheListsARefreshedFileAndIsEmptyAfterClear() throws Exception {
        // No tracker is connected here; the cache is filled from the server's list alone.
        server.addSoftware("GRIFFIN", 3004000, "3.04.00", "Better fixes", Map.of("fw.bin", firmware));
        OfflineFirmware screen = Robolectric.buildActivity(OfflineFirmware.class, new Intent(app, OfflineFirmware.class)).setup().get();
        ExpandableListAdapter list = ((ExpandableListView) screen.findViewById(R.id.firmware_list)).getExpandableListAdapter();
        // The list starts empty, so the later group really comes from the refresh.
        assertEquals(0, list.getGroupCount());
        shadowOf(screen).clickMenuItem(R.id.update_cache);

        await(() -> list.getGroupCount() > 0, STEP);
        View group = list.getGroupView(0, true, null, null);
        assertEquals("GRIFFIN", ((TextView) group.findViewById(R.id.item_name)).getText().toString());
        assertEquals("3.04.00", ((TextView) group.findViewById(R.id.firmware_version)).getText().toString());
        assertEquals(1, list.getChildrenCount(0));
        assertEquals("fw.bin", ((TextView) list.getChildView(0, 0, true, null, null).findViewById(R.id.item_name)).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.clear_cache);
        // Clearing empties the list at once, with no looper turn needed.
        assertEquals(0, list.getGroupCount());
        // A newly opened screen is also empty, which shows the clear removed the stored cache and
        // not just the list being shown.
        OfflineFirmware reopened = Robolectric.buildActivity(OfflineFirmware.class, new Intent(app, OfflineFirmware.class)).setup().get();
        assertEquals(0, ((ExpandableListView) reopened.findViewById(R.id.firmware_list)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void refreshWithNothingOnTheServerEndsWithAnEmptyList() throws Exception {
        OfflineFirmware screen = Robolectric.buildActivity(OfflineFirmware.class, new Intent(app, OfflineFirmware.class)).setup().get();
        shadowOf(screen).clickMenuItem(R.id.update_cache);
        // The dialog is taken straight after the click, while the refresh is still running.
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();

        await(() -> !wait.isShowing(), STEP);
        // The same dialog is still the latest one, so the empty refresh ended without showing any
        // other dialog.
        assertTrue(wait == ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ((ExpandableListView) screen.findViewById(R.id.firmware_list)).getExpandableListAdapter().getGroupCount());
    }

    /** Saves and connects the tracker as the Wizard leaves it, the way the app connects at its start. */
    private void connectTracker() {
        // null leaves the user mode unset, and this connect runs without the activation state that
        // connect(credit) saves.
        connect("GF 12345", "GF", null);
        idle();
        // A single idle is enough here, since no server reply is needed before the connection is
        // up.
        assertTrue(DeviceConnection.getInstance().isConnected());
    }
}
