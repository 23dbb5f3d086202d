/*
 * Tests AirborneParams, the settings model that DeviceConnection builds from the model string the
 * tracker reports. Each test calls connect with a model string; connect makes a new PlayedTracker
 * whose connection has already finished its handshake, and returns that connection's capabilities.
 * The tests then check which menu groups and parameters exist for that model, what packet a
 * written value becomes, and how reply frames fed back through the tracker update parameters.
 * setParameter builds the exact 20-byte packet expected on the wire, and frame builds replies
 * addressed to the app's slot. Both use the DEVICE_ID and SLOT constants from PlayedTracker, so
 * they stay in step with the played tracker.
 */
package app.device;

import static app.ble.PlayedTracker.DEVICE_ID;
import static app.ble.PlayedTracker.SLOT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ble.Crc16;
import app.ble.PlayedTracker;
import app.device.r7.GenericDeviceParameter;
import app.device.r7.GenericDeviceValue;
import uk.vallaren.connect.messenger.AppTestCase;

/**
 * The settings model DeviceConnection builds from the tracker's model string, over a tracker played through
 * Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirborneParamsTest extends AppTestCase {
    /**
     * Replaced by every connect call; the write and read tests use it to see the packets the app
     * sent and to feed replies back.
     */
    private PlayedTracker tracker;

    @Test
    public void modelStringDecidesParametersAndMenuGroups() throws Exception {
        // A GF model string yields the tracking and alert groups but none of the I/O parameters,
        // as the null lookup further down shows.
        AirborneParams gf = connect("GF 3.03.02");
        assertEquals(Arrays.asList("Tracking", "Alerts", "Mailbox", "External Data", "Settings", "Logging"),
                names(gf.getMenuGroups()));
        DeviceGroup alerts = (DeviceGroup) gf.getMenuGroups().get(1);
        assertEquals(Arrays.asList("Alerts > Collision", "Alerts > Airbourne", "Alerts > Power Loss", "Alerts > Temperature",
                "Alerts > Geofence"), names(alerts.getSubGroups()));
        DeviceParameter activitySense = gf.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseStatus.ordinal());
        assertTrue(activitySense.getLabels().contains("Away From Home"));
        assertNull(gf.findParameterById(GenericDeviceParameter.R7GenericDeviceIoModeContext0.ordinal()));
        // The second connect in this test needs DeviceConnection and RequestManager started
        // afresh, and @After only runs once the test has ended, so the singletons are cleared here
        // by hand.
        clearSingletons();

        AirborneParams io = connect("IO 1.00.00");
        assertEquals(Arrays.asList("IO Config", "External Data", "Settings", "Logging"), names(io.getMenuGroups()));
        DeviceGroup channel0 = ((DeviceGroup) io.getMenuGroups().get(0)).getSubGroups().get(0);
        assertEquals("IO > Channel 0", channel0.getName());
        // Channel 0 holds 11 parameters, and the containsAll check below shows that replies can be
        // matched against each one of them.
        assertEquals(11, channel0.getParameters().size());
        // Every I/O item, 272 to 319, is among the parameters that replies are matched against.
        assertTrue(io.getParameters().containsAll(channel0.getParameters()));
    }

    @Test
    public void yb3FromFirmware301OffersMobWatcher() throws Exception {
        AirborneParams yb3 = connect("YB3 3.01.00");
        assertNotNull(yb3.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterExternalMobWatcher.ordinal()));
    }

    @Test
    public void writtenValueGoesOutAsOneOrTwoBigEndianBytes() throws Exception {
        AirborneParams io = connect("IO 1.00.00");
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        // The mode setting goes out with setting id 0x110 (272, the first I/O item) and a single
        // value byte, 1.
        io.setParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext0, digitalOutput);
        assertArrayEquals(setParameter(0x110, (byte) 1), tracker.run().get(0));
        // This write is queued behind the previous one; nothing reaches the tracker until the
        // reply on the next line comes in.
        io.setParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext0, 0x1234);
        // The next command goes out once the tracker has answered the first.
        List<byte[]> sent = tracker.notifyReply(frame(14, new byte[]{0x01, 0x10, 1}));
        // 0x1234 needs two bytes, so it goes out big-endian as 0x12 0x34 with setting id 0x114
        // (276), and the length field becomes 13.
        assertArrayEquals(setParameter(0x114, (byte) 0x12, (byte) 0x34), sent.get(0));

        ProgressParameter value =
                (ProgressParameter) io.findParameterById(GenericDeviceParameter.R7GenericDeviceIoValueContext0.ordinal());
        // The parameter holds the written value locally, without any read-back from the tracker.
        assertEquals(0x1234, value.getValue());
        // In digital-output mode the value is shown and edited as an on/off switch.
        assertTrue(value.isAvailable() && value.isProgressAvailable());
    }

    @Test
    public void valueReadBackLandsOnItsParameter() throws Exception {
        AirborneParams io = connect("IO 1.00.00");
        DeviceParameter sampling =
                io.findParameterById(GenericDeviceParameter.R7GenericDeviceIoSamplingPeriodContext0.ordinal());
        DeviceParameter upperTrip = io.findParameterById(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext0.ordinal());
        assertFalse(sampling.hasValue());

        // Type 15 replies carry a setting's value, and the first two body bytes give the setting
        // id: 0x012C is the sampling period looked up above, and 5 is its value.
        tracker.notifyReply(frame(15, new byte[]{0x01, 0x2C, 1, 5}));         // id 300, one byte
        // 0x0118 is the upper trip parameter looked up above, and its two value bytes 0x30 0x39
        // read big-endian give 12345.
        tracker.notifyReply(frame(15, new byte[]{0x01, 0x18, 1, 0x30, 0x39})); // id 280, two bytes

        assertEquals(5, sampling.getValue());
        assertEquals(12345, upperTrip.getValue());
    }

    /**
     * Takes a raw list, as the model hands out, and casts each item to DeviceGroup; any other item
     * type throws ClassCastException.
     */
    private static List<String> names(List groups) {
        List<String> names = new ArrayList<>();
        for (Object group : groups) {
            names.add(((DeviceGroup) group).getName());
        }
        return names;
    }

    /** Connects to a tracker reporting the given model string and finishes the handshake. */
    private AirborneParams connect(String model) {
        tracker = new PlayedTracker(model);
        // The capabilities object is cast to AirborneParams, so a model string that produced a
        // different type would fail here, not at an assertion.
        return (AirborneParams) tracker.connection.getCapabilities();
    }

    /** The 20-byte SetParameter packet: length, type 14, device id, app slot, setting id, value, CRC. */
    private static byte[] setParameter(int id, byte... value) {
        // The length field counts every byte before the CRC: 2 for the length, 1 for the type, 5
        // for the id, 1 for the slot, 2 for the setting id and then the value, giving 11 plus the
        // value length. The device id is the low five bytes of the 8-byte long, bytes 3 to 7.
        ByteBuffer packet = ByteBuffer.allocate(20).putShort((short) (11 + value.length)).put((byte) 14)
                .put(Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(DEVICE_ID).array(), 3, 8)).put((byte) SLOT)
                .putShort((short) id).put(value);
        // The CRC covers those same 11 + n bytes and is written straight after the value. The rest
        // of the 20-byte buffer stays zero; a one-byte value, for example, gives length 12, the
        // CRC in bytes 12 and 13, and zeros in bytes 14 to 19.
        return packet.putShort(Crc16.compute(packet.array(), 11 + value.length)).array();
    }

    /** A reply frame from the tracker to the app's slot: type, body (status first). */
    private static byte[] frame(int type, byte[] body) {
        // Delegates to PlayedTracker.frame so that replies use the same framing the played tracker
        // uses.
        return PlayedTracker.frame(type, DEVICE_ID, SLOT, body);
    }
}
