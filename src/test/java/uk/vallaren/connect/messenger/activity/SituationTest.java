/*
 * Checks situation awareness end to end: the requester screen builds a request and sends it to the
 * tracker, the tracker reports a fix, and a reply received from the tracker is drawn on the map
 * screen. The @Before step sets the server balance, saves activation preferences with the
 * situation flag and the balance, and then connects, so every test starts activated and connected.
 * Requests are checked by unpacking the last bytes sent to the tracker. Replies are packed by
 * reply() in the same bit layout and handed to the tracker to receive.
 */
package uk.vallaren.connect.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ble.DeviceConnection;
import app.messenger.MessengerManager;
import app.messenger.model.DistanceFilter;
import app.messenger.model.TimeWindow;
import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** Situation awareness: the request from Advanced, the reply from the Inbox on the map. */
@RunWith(RobolectricTestRunner.class)
public class SituationTest extends TrackerTestCase {

    @Before
    public void connectActivatedTracker() {
        // The server balance matches the balance saved in preferences below.
        server.setCreditBalance(10);
        // Activated with situation awareness, and the balance the app keeps.
        activation().putBoolean("R7_ACT_SA_" + SLOT, true).putInt("R7_CRE_BAL_" + SLOT, 10).commit();
        connect("GF 12345", "GF", null);
        idle();
        // Every test below needs both activation and a connection before anything can be sent.
        assertTrue(DeviceConnection.getInstance().isActivatedAndConnected());
    }

    @Test
    public void requestSendsChosenDistanceAndWindowFromTrackerPosition() {
        // The request's position is taken from the tracker's fix.
        tracker.position(51.5, -0.25);
        SituationRequester requester = Robolectric.buildActivity(SituationRequester.class, new Intent(app, SituationRequester.class)).setup().get();
        ((SeekBar) requester.findViewById(R.id.distanceSeek)).setProgress(DistanceFilter.DISTANCE_5KM.ordinal());
        ((SeekBar) requester.findViewById(R.id.timeSeek)).setProgress(TimeWindow.TIME_12HR.ordinal());
        requester.findViewById(R.id.submitButton).performClick();
        idle();

        // [type 4][id][distance 5 bits][window 6][latitude + 90, 25][longitude + 180, 26][mode 2]
        byte[] request = tracker.sent().get(tracker.sent().size() - 1);
        // ByteBuffer reads big-endian, so the packed fields start with the distance in the top
        // bits of the long read from byte 3.
        long fields = ByteBuffer.wrap(request).getLong(3);
        assertEquals(4, request[0]);
        // The unsigned shift keeps the top 5 bits non-negative even when the highest bit is set.
        assertEquals(DistanceFilter.DISTANCE_5KM.ordinal(), fields >>> 59);
        // The window sits in bits 53 to 58, masked to 6 bits.
        assertEquals(TimeWindow.TIME_12HR.ordinal(), fields >>> 53 & 0x3F);
        // The latitude sits in bits 28 to 52: 51.5 is sent as (51.5 + 90) × 100000 = 14150000. The
        // tolerance allows for rounding to 0.00001 degrees.
        assertEquals(51.5, (fields >>> 28 & 0x1FFFFFF) / 1e5 - 90, 2e-5);
        // The longitude sits in bits 2 to 27: -0.25 is sent as 179.75 × 100000 = 17975000, which
        // fits in 26 bits.
        assertEquals(-0.25, (fields >>> 2 & 0x3FFFFFF) / 1e5 - 180, 2e-5);
    }

    @Test
    public void requestIsSentAfterTheScreenComesBack() {
        tracker.position(51.5, -0.25);
        ActivityController<SituationRequester> requester = Robolectric.buildActivity(SituationRequester.class, new Intent(app, SituationRequester.class)).setup();
        // The screen goes through a full pause-to-resume cycle before submitting. The request must
        // still go out and the confirmation dialog must still appear.
        requester.pause().stop().restart().start().resume();
        requester.get().findViewById(R.id.submitButton).performClick();
        idle();

        assertEquals(4, tracker.sent().get(tracker.sent().size() - 1)[0]);
        assertEquals("Request has been created successfully - the reply will be shown in the Inbox", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void trackerFixBeyond32MetresKeepsItsAccuracy() {
        // The third argument is the fix's accuracy in metres, above the 32 the test name refers
        // to.
        tracker.position(51.5, -0.25, 50);
        Robolectric.buildActivity(SituationRequester.class, new Intent(app, SituationRequester.class)).setup().get().findViewById(R.id.submitButton).performClick();
        idle();

        Intent update = null;
        // Every broadcast is scanned and the last one with the position-update action is kept. If
        // none was sent, update stays null and the test fails on the read below.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (intent.getAction().equals("uk.vallaren.connect.TMGpsPositionUpdatedNotification")) {
                update = intent;
            }
        }
        // The broadcast location keeps the full 50 m accuracy.
        assertEquals(50.0, update.<Location>getParcelableExtra("LOCATION").getAccuracy(), 0.001);
    }

    @Test
    public void replyWithTwoPeopleShowsBothAndSendMessageAddressesThePersonPicked() {
        // Alice is 0.01 degrees north and east of the search centre, and Bob is 0.02 degrees south
        // and west. The reply arrives with id 77.
        tracker.receive((short) 77, reply(DistanceFilter.DISTANCE_3KM, 51.5, -0.25, "Alice", 0.01, "Bob", -0.02));
        idle();
        // The map opens on the first inbox conversation, the one this reply created.
        Intent intent = new Intent(app, SituationMap.class).putExtra("CONVERSATION_ID", MessengerManager.getInstance().getInbox().get(0).getMessageId());
        SituationMap map = Robolectric.buildActivity(SituationMap.class, intent).setup().get();
        idle();

        List<String> titles = new ArrayList<>();
        for (Marker marker : map.mapView.markers) {
            titles.add(marker.getTitle());
        }
        // The markers follow the order of the people in the reply.
        assertEquals(List.of("Alice", "Bob"), titles);
        // The position's own dot, then a ring per distance: only the 3 km one is filled.
        assertEquals(1 + DistanceFilter.values().length, map.mapView.circles.size());
        List<Double> filled = new ArrayList<>();
        for (Circle circle : map.mapView.circles) {
            if (circle.getFillColor() == map.inRangeColor) {
                filled.add(circle.getRadius());
            }
        }
        // Only the ring for the reply's distance, 3000 m for DISTANCE_3KM, uses the in-range fill
        // colour.
        assertEquals(List.of(3000.0), filled);

        ExpandableListView list = map.findViewById(R.id.msgSituationList);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        // The group is expanded from the start, so its children have flat positions.
        assertTrue(list.isGroupExpanded(0));
        assertEquals(2, rows.getChildrenCount(0));
        assertEquals("Bob", ((TextView) rows.getChildView(0, 1, true, null, list).findViewById(R.id.text1)).getText().toString());
        // Flat position 2: the Personnel header, Alice, then Bob.
        list.performItemClick(null, 2, 0);
        // Confirming the dialog opens Compose for the person who was picked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Intent compose = shadowOf(map).getNextStartedActivity();
        assertEquals(Compose.class.getName(), compose.getComponent().getClassName());
        // The address is the picked person's name with the mail domain appended.
        assertEquals("Bob@mail.example", compose.getStringExtra("TO_ADDRESS"));
    }

    /** A reply in one part: its header and search, then per person offsets north and east in degrees, age, name and flag. */
    private static byte[] reply(DistanceFilter distance, double latitude, double longitude, Object... people) {
        // The 64 bytes hold the six header bytes, the 8-byte search word and 6 bytes plus the name
        // for each person. Alice and Bob take 14 + 11 + 9 = 34 bytes, and enough more people would
        // overflow the buffer.
        ByteBuffer out = ByteBuffer.allocate(64).put(new byte[]{5, 0, 77, 1, 0, 5});
        // Uses the layout the request test reads: distance ordinal from bit 59, latitude + 90 in
        // hundred-thousandths from bit 28, longitude + 180 from bit 2, with the window and mode
        // bits left at zero. Math.round returns a long, so the shifts are 64-bit.
        out.putLong((long) distance.ordinal() << 59 | Math.round((latitude + 90) * 100000) << 28 | Math.round((longitude + 180) * 100000) << 2);
        for (int i = 0; i < people.length; i += 2) {
            // One offset serves for both north and east, stored as 25000 minus the offset in
            // hundred-thousandths. 0.01 gives 24000 and -0.02 gives 27000, both within a char's
            // unsigned range.
            char offset = (char) (25000 - Math.round((Double) people[i + 1] * 100000));
            // Writes both offsets, the byte 5, the name's bytes in the platform charset and a zero
            // byte, following the javadoc's order of age, name and flag.
            out.putChar(offset).putChar(offset).put((byte) 5).put(((String) people[i]).getBytes()).put((byte) 0);
        }
        // Trims the array to the bytes actually written.
        return Arrays.copyOf(out.array(), out.position());
    }
}
