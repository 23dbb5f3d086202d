/*
 * Drives the app's DeviceConnection against a Tracker from the standin package under Robolectric,
 * and checks the scan, connect and handshake path from start to end. The test enables the shadow
 * Bluetooth adapter, gives the tracker a battery level, starts the DeviceConnection singleton and
 * wires one recording proxy in as both of its listeners. It then scans, has the tracker advertise,
 * connects and checks the result. Each step only takes effect once the main looper is idled,
 * because DeviceConnection delivers its results as queued main-thread work. AppTestCase clears the
 * singleton after the test so the next test can start it again.
 */
package app.ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import callback.DeviceListener;
import callback.TrackerListener;
import standin.Tracker;
import uk.vallaren.connect.messenger.AppTestCase;

/** The app's own DeviceConnection finds the stand-in tracker, connects and completes its handshake. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerHandshakeTest extends AppTestCase {
    /**
     * Both the tracker and connect use this address, and the expected "onNotify" entry is built
     * from it, so all three must stay equal.
     */
    private static final String ADDRESS = "CC:CC:CC:00:30:39";

    /**
     * Written by the proxy's handler and read by the assertions; every listener call on either
     * interface ends up here in the order it arrived.
     */
    private final List<String> calls = new ArrayList<>();
    // One listener for scan hits and tracker events: each call is kept as "method firstArgument".
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{DeviceListener.class, TrackerListener.class},
            (proxy, method, args) -> {
                // args is null for methods without parameters, which then record just the name and
                // a space; a call such as onBattery with 57 is kept as "onBattery 57", which is
                // the exact text the assertions look for.
                calls.add(method.getName() + " " + (args == null ? "" : args[0]));
                return null;
            });

    @Test
    public void scansConnectsAndSeesBatteryAndLockState() {
        Application app = RuntimeEnvironment.getApplication();
        // DeviceConnection scans and connects through this adapter, so it is switched on before
        // the tracker or the connection is made.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Tracker tracker = new Tracker("GF 12345", ADDRESS);
        tracker.battery(57);
        // init must run before getInstance, which hands out the instance that init created.
        DeviceConnection.init(app);
        DeviceConnection connection = DeviceConnection.getInstance();
        // DeviceConnection reaches its listeners through WeakReference, so the strong reference in
        // the listener field is what keeps the proxy alive for the whole test.
        connection.commandListener = new WeakReference<>((DeviceListener) listener);
        connection.trackerListener = new WeakReference<>((TrackerListener) listener);
        connection.setFirmwareVersion("d3a8dc4b3dd6c9600044307bbf504ca4");

        connection.startScan(false);
        tracker.advertise();
        // The scan hit is only delivered when the queued main-looper work runs, so the assertion
        // after this would fail without the idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("onNotify " + ADDRESS));
        // Connects by the address the scan just reported; the following idle lets the whole
        // handshake, including the battery report, run before the checks.
        connection.connect(ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(connection.isConnected());
        assertTrue(calls.contains("onBattery 57"));
        assertTrue(connection.isUnlocked());
    }
}
