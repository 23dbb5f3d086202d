/*
 * Robolectric tests of how DeviceConnection frames outgoing commands and reassembles incoming
 * replies, driven by PlayedTracker. Each test starts from a fresh connection that has already
 * finished its handshake. A RecordListener records every callback into calls as a string, so a
 * test can compare the exact sequence. Outgoing bytes are checked against a frame the test
 * rebuilds itself. Incoming replies are built with logSegment and fed in as notifications.
 */
package app.ble;

import static app.ble.PlayedTracker.DEVICE_ID;
import static app.ble.PlayedTracker.SLOT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.common.primitives.Bytes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import callback.RecordListener;
import device.r7.status.LogFileError;
import uk.vallaren.connect.messenger.AppTestCase;

/** DeviceConnection against a tracker played through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceConnectionTest extends AppTestCase {
    /**
     * JUnit creates a new instance for each test method, so calls starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    private final RecordListener records = new RecordListener() {
        public void onList(ArrayList list) { calls.add("list " + list); }
        public void onRecord(LogFileError error) { calls.add("record " + error); }
        public void onListUpdate(ArrayList list) { calls.add("update " + list); }
        // Blob bytes are decoded with the platform charset, which leaves the ASCII "abc" used here
        // unchanged.
        public void onBlob(String name, Integer offset, byte[] blob) { calls.add("blob " + name + " " + offset + " " + new String(blob)); }
    };
    private PlayedTracker tracker;
    private DeviceConnection connection;

    @Before
    public void connect() throws Exception {
        // Called before the tracker is built, because PlayedTracker starts DeviceConnection itself
        // through init and getInstance.
        clearSingletons();
        tracker = new PlayedTracker("GF 3.03.02");
        connection = tracker.connection;
        assertTrue(connection.isConnected());
        // The connection holds the listener only weakly; the records field keeps it reachable for
        // the whole test.
        connection.logListener = new WeakReference<>(records);
    }

    @Test
    public void commandIsWrittenAsFramedTwentyBytePackets() {
        // 0x12345 is 74565 in decimal, the offset that later appears in the recorded blob strings.
        connection.requestLogSegment("1.LOG", 0x12345);
        List<byte[]> packets = tracker.run();

        // Length 26 counts every byte before the CRC: 2 length, 1 type, 5 id, 1 slot, 13 name, 4
        // offset. The CRC brings the frame to 28 bytes, and the 40-byte buffer leaves 12 zeros
        // that fill out the second 20-byte packet.
        ByteBuffer expected = ByteBuffer.allocate(40).putShort((short) 26).put((byte) 16)
                .put(new byte[]{1, 2, 3, 4, 5}).put((byte) SLOT).put(Arrays.copyOf("1.LOG".getBytes(), 13)).putInt(0x12345);
        // The buffer's position is 26 here, so the CRC over the first 26 bytes lands at bytes 26
        // and 27, big-endian.
        expected.putShort(Crc16.compute(expected.array(), 26));
        // Two packets, because 28 bytes exceed one 20-byte write and the second write is padded to
        // a full 20.
        assertEquals(2, packets.size());
        assertArrayEquals(Arrays.copyOfRange(expected.array(), 0, 20), packets.get(0));
        assertArrayEquals(Arrays.copyOfRange(expected.array(), 20, 40), packets.get(1));
    }

    @Test
    public void commandIsWrittenAfterNotificationsAreTurnedOff() {
        // Turning off status notifications and outbox indications first, then running the looper
        // until those requests settle, checks that a command queued afterwards still goes out.
        connection.gattWriter.setNotification(connection.statusCharacteristic, false);
        connection.gattWriter.setIndication(connection.outboxCharacteristic, false);
        tracker.run();
        connection.requestLogSegment("1.LOG", 0x12345);

        // Two packets again, as for the same 28-byte frame in the first test.
        assertEquals(2, tracker.run().size());
    }

    @Test
    public void replySplitOverNotificationsIsReassembledAndDispatched() {
        connection.requestLogSegment("1.LOG", 0x12345);
        tracker.run();
        byte[] reply = logSegment(DEVICE_ID, SLOT);

        // The 35-byte reply (9 header bytes, a 24-byte body, 2 CRC bytes) is split into 20 and 15
        // bytes. After the first fragment the frame is incomplete, so nothing is dispatched.
        tracker.notifyFragment(Arrays.copyOfRange(reply, 0, 20));
        assertEquals(new ArrayList<String>(), calls);
        tracker.notifyFragment(Arrays.copyOfRange(reply, 20, reply.length));

        // The listener prints the offset in decimal, so 0x12345 shows as 74565.
        assertEquals(Arrays.asList("blob 1.LOG 74565 abc"), calls);
    }

    @Test
    public void replyStartingInTheNotificationThatEndsTheLastIsKept() {
        connection.requestLogSegment("1.LOG", 0x12345);
        tracker.run();
        // Two 35-byte frames make 70 bytes, sent as 20, 20, 20 and 10. The second notification
        // holds the last 15 bytes of the first frame and the first 5 of the second, and both
        // frames must still be dispatched.
        tracker.notifyReply(Bytes.concat(logSegment(DEVICE_ID, SLOT), logSegment(DEVICE_ID, SLOT)));

        assertEquals(Arrays.asList("blob 1.LOG 74565 abc", "blob 1.LOG 74565 abc"), calls);
    }

    @Test
    public void replyForAnotherDeviceOrAppSlotIsIgnored() {
        // DEVICE_ID + 1 differs only in the last of the five id bytes; SLOT + 1 is 4 instead of 3.
        tracker.notifyReply(logSegment(DEVICE_ID + 1, SLOT));
        tracker.notifyReply(logSegment(DEVICE_ID, SLOT + 1));

        assertEquals(new ArrayList<String>(), calls);
    }

    /** The tracker's answer to GetLogSegment("1.LOG", 0x12345): name, offset, data length, data "abc". */
    private static byte[] logSegment(long deviceId, int slot) {
        // The body is 13 + 4 + 4 + 3 = 24 bytes: the zero-padded name, offset 0x12345, data length
        // 3, then "abc".
        return PlayedTracker.frame(16, deviceId, slot, ByteBuffer.allocate(24).put(Arrays.copyOf("1.LOG".getBytes(), 13))
                .putInt(0x12345).putInt(3).put("abc".getBytes()).array());
    }
}
