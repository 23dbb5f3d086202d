/*
 * Shared setup for tests that run the app against a real ServiceServer and a Tracker object.
 * Before each test it starts the server, points the app at it, enables the shadow adapter and
 * creates the tracker; after each test it stops the server. Tests call connect(credit) to get an
 * activated and connected tracker reporting that credit, or call the static connect directly when
 * they want to skip activation. hold puts framed text parts on the tracker. await pumps the main
 * looper while other threads answer, until a condition holds or ten seconds pass.
 */
package uk.vallaren.connect.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.SharedPreferences;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.ble.DeviceConnection;
import app.messenger.MessengerManager;
import app.messenger.MessengerMessageMode;
import app.messenger.MessengerUserMode;
import device.r7.status.ActivationState;
import standin.ServiceServer;
import standin.Tracker;

/**
 * The app as MessengerApplication starts it, with the stand-in service and a stand-in tracker
 * that the Wizard has saved. connect(credit) begins behind the activation check with the state the app
 * saves once messaging is activated (app slot 1 for the app's key), and the billing stand-in
 * answers the credit the test gives.
 */
public abstract class TrackerTestCase extends AppTestCase {
    /**
     * The tracker's address, which is also the key under which activation stores its device id.
     */
    protected static final String ADDRESS = "CC:CC:CC:00:30:39";
    /** The tracker's device id and the app's slot on it, as the activation keys name them. */
    protected static final String SLOT = "12345_1";
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created fresh in startTracker for every test; stopServer stops it, and a test may stop it
     * sooner to force network failures.
     */
    protected ServiceServer server;
    protected Tracker tracker;

    @Before
    public void startTracker() throws Exception {
        server = ServiceServer.start();
        server.pointApp(app);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        tracker = new Tracker("GF 12345", ADDRESS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The state the app saves once the service has activated messaging on this tracker; the caller commits it. */
    protected SharedPreferences.Editor activation() {
        // Maps the address to device id 12345, then stores the key and the activated state under
        // the SLOT suffix that names that device id. The editor comes back uncommitted, so a
        // caller can add more values before committing.
        return app.getSharedPreferences("uk.vallaren.connect", 0).edit().putLong("R7_MAC_" + ADDRESS, 12345)
                .putString("R7_ACT_" + SLOT, "KEY").putInt("R7_ACT_STATE_" + SLOT, ActivationState.R7ActivationStateActivated.ordinal());
    }

    /** Saves the tracker as the Wizard leaves it, in the user mode given (null: none set), and connects as the app does at its start. */
    protected static void connect(String name, String model, MessengerUserMode mode) {
        MessengerManager manager = MessengerManager.getInstance();
        // The device is saved in normal message mode; the user mode is applied afterwards so that
        // it attaches to this saved device.
        manager.saveDevice(ADDRESS, (short) 0, name, model, MessengerMessageMode.MessengerMessageModeNormal);
        if (mode != null) {
            manager.setUserMode(mode);
        }
        manager.connect();
    }

    protected void connect(int credit) {
        // The server's balance is set before connecting, so the balance the app fetches during
        // connect is the one the await below waits for.
        server.setCreditBalance(credit);
        activation().commit();
        connect("GF 12345", "GF", MessengerUserMode.MessengerUserModeMaster);
        // Waits for both the connection and the expected balance, because the balance comes back
        // from the server on another thread after the connection is up.
        await(() -> DeviceConnection.getInstance().isConnected() && DeviceConnection.getInstance().getCreditBalance() == credit);
    }

    /** A text the tracker holds for the app: "from:text" in Latin-1 parts of at most 327 bytes, each [1][message id][part count][part index][bytes]. */
    protected void hold(short id, String from, String text) {
        byte[] stream = (from + ":" + text).getBytes(StandardCharsets.ISO_8859_1);
        // Ceiling division: 419 bytes gives (419 + 326) / 327 = 2 parts, and exactly 327 bytes
        // gives 1. The ":" means the stream is never empty, so there is always at least one part.
        int count = (stream.length + 326) / 327;
        for (int i = 0; i < count; i++) {
            // The last part takes what is left; with 419 bytes that is bytes 327 to 418, 92 bytes.
            byte[] bytes = Arrays.copyOfRange(stream, i * 327, Math.min(stream.length, i * 327 + 327));
            // The header holds the base id for every part, while the tracker stores part i under
            // id + i. A two-part hold with id 7 therefore takes ids 7 and 8, so texts held one
            // after another need ids that leave room for this.
            tracker.receive((short) (id + i), ByteBuffer.allocate(5 + bytes.length).put((byte) 1).putShort(id).put((byte) count).put((byte) i).put(bytes).array());
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, within 10 s (replies from the service come on other threads). */
    protected static void await(BooleanSupplier condition) {
        await(condition, Duration.ZERO);
    }

    /** The same, the looper's clock moving by step a turn (for a screen's delayed steps). */
    protected static void await(BooleanSupplier condition, Duration step) {
        // The condition is checked before each turn, so one that already holds returns at once.
        // The deadline is in wall-clock time, because the looper's clock only moves by step.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // With Duration.ZERO this runs only the tasks already due, without moving the looper's
            // clock; the 10 ms sleep then gives the server's threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the final turn queued, so the caller sees the state that
        // follows it.
        idle();
    }
}
