/*
 * Tests the Logz screen over a tracker whose log files are named with a yyMMdd date followed by an
 * index. Before each test the tracker is saved and connected without activation and with an empty
 * model. Each test gives the tracker files, opens Logz, and then reads rows, ticks rows or starts
 * a download through the first options-menu item. Downloads are checked through the dialog titles
 * and the logs ServiceServer received. The ticks, the download and the dialog checks all go
 * through the helpers at the bottom.
 */
package uk.vallaren.connect.messenger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** Logz, opened as Advanced opens it, lists the tracker's logs of the day and uploads the ticked ones. */
@RunWith(RobolectricTestRunner.class)
public class LogzTest extends TrackerTestCase {
    // The day Logz opens on.
    private final String today = new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
    private Logz logz;
    private ListAdapter rows;

    @Before
    public void connectTracker() {
        // An empty model string is enough for Logz, which only needs a connected tracker.
        connect("GF 12345", "", null);
        idle();
    }

    @Test
    public void aDayWithTwoLogFilesListsBoth() {
        tracker.log(today + "01.LOG", entry('a', 300));
        tracker.log(today + "02.LOG", entry('b', 700));
        open();
        assertEquals(2, rows.getCount());
        assertEquals("300 B", text(row(0), R.id.log_text));
        // Each row shows its file's size, here 300 and 700 bytes.
        assertEquals("700 B", text(row(1), R.id.log_text));
    }

    @Test
    public void aDayWithNoLogsShowsNone() {
        // The file's name does not start with today's date, so Logz finds nothing for the day and
        // shows one placeholder row.
        tracker.log("10010101.LOG", entry('a', 300));
        open();
        assertEquals(1, rows.getCount());
        assertEquals("No Logs Found", text(row(0), R.id.log_text));
    }

    @Test
    public void downloadedEntriesAreUploadedWithExactlyTheirBytes() throws Exception {
        // The first entry ends on a segment boundary: no segment past it may reach the next one.
        // The second is of bytes above 127, which reach the server as they are.
        byte[] first = entry('a', 512), second = entry((char) 0xe9, 300);
        // Both entries are in one file, yet the server receives each as its own log, under the
        // suffixes 01 and 02.
        tracker.log(today + "01.LOG", first, second);
        open();
        tick(0);
        tick(1);
        download();
        await(() -> "Upload Complete".equals(latestDialogTitle()));
        String name = "300000000012345_" + today + "_";
        assertEquals(Arrays.asList(name + "01", name + "02"), Arrays.asList(server.logs.keySet().toArray()));
        assertArrayEquals(first, server.logs.get(name + "01"));
        assertArrayEquals(second, server.logs.get(name + "02"));
    }

    @Test
    public void aConnectionLostDuringADownloadIsTold() {
        // No idle runs between the download and the drop, so the row is still in its downloading
        // state when the connection goes.
        tracker.log(today + "01.LOG", entry('a', 2000));
        open();
        tick(0);
        download();
        assertEquals("Downloading from Tracker", text(row(0), R.id.transfer_title));
        tracker.drop();
        idle();
        assertEquals("Connection Lost", latestDialogTitle());
    }

    @Test
    public void anUploadThatFailsIsTold() throws Exception {
        tracker.log(today + "01.LOG", entry('a', 300));
        // The server is stopped before the screen opens; the download from the tracker still goes
        // ahead, and only the upload fails.
        server.stop();
        open();
        tick(0);
        download();
        await(() -> "Internet Required".equals(latestDialogTitle()));
        assertEquals("Internet Required", latestDialogTitle());
    }

    private void open() {
        logz = Robolectric.buildActivity(Logz.class, new Intent(app, Logz.class)).setup().get();
        idle();
        rows = ((ListView) logz.findViewById(R.id.log_list)).getAdapter();
    }

    private View row(int position) {
        // A new row view is built on every call, so a tick made through one view shows up only
        // through the adapter's state, not in a view returned earlier.
        return rows.getView(position, null, null);
    }

    private void tick(int position) {
        row(position).findViewById(R.id.item_name).performClick();
    }

    private void download() {
        // The first options-menu item is the download action, selected directly on the activity.
        logz.onOptionsItemSelected(shadowOf(logz).getOptionsMenu().getItem(0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String latestDialogTitle() {
        // Returns null until some dialog has been shown; String.valueOf turns the title into a
        // plain string for the equals checks.
        ShadowAlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog() == null ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return dialog == null ? null : String.valueOf(dialog.getTitle());
    }

    // Log text: lines of one letter, as long as asked.
    private static byte[] entry(char letter, int length) {
        byte[] entry = new byte[length];
        for (int i = 0; i < length; i++) {
            // Every 64th byte, at i % 64 == 63, is a newline. So 512 bytes make eight full lines,
            // the last newline being the final byte, and 300 bytes make four lines plus 44 letters
            // with no newline. The char 0xe9 becomes a byte above 127.
            entry[i] = (byte) (i % 64 == 63 ? '\n' : letter);
        }
        return entry;
    }
}
