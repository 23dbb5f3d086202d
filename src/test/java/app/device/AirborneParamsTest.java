package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ble.Crc16;
import app.ble.DeviceConnection;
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
    private static final String ADDRESS = "00:07:80:12:34:56";
    private static final long DEVICE_ID = 0x0102030405L;
    private static final int SLOT = 3; // position of the key below in the app's key list
    private static final String APP_KEY = "f9b610cf5baecd95b5d385932b84b8c0";

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic commandChar;
    private BluetoothGattCharacteristic writeChar;
    private byte[] lastWrite;

    @Test
    public void modelStringDecidesParametersAndMenuGroups() throws Exception {
        AirborneParams gf = connect("GF 3.03.02");
        assertEquals(Arrays.asList("Tracking", "Alerts", "Mailbox", "External Data", "Settings", "Logging"),
                names(gf.getChangedParameters()));
        DeviceGroup alerts = (DeviceGroup) gf.getChangedParameters().get(1);
        assertEquals(Arrays.asList("Alerts > Collision", "Alerts > Airbourne", "Alerts > Power Loss", "Alerts > Temperature",
                "Alerts > Geofence"), names(alerts.getDevices()));
        DeviceParameter activitySense = gf.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseStatus.ordinal());
        assertTrue(activitySense.getLabels().contains("Away From Home"));
        assertNull(gf.findParameterById(GenericDeviceParameter.R7GenericDeviceIoModeContext0.ordinal()));
        clearSingletons();

        AirborneParams io = connect("IO 1.00.00");
        assertEquals(Arrays.asList("IO Config", "External Data", "Settings", "Logging"), names(io.getChangedParameters()));
        DeviceGroup channel0 = ((DeviceGroup) io.getChangedParameters().get(0)).getDevices().get(0);
        assertEquals("IO > Channel 0", channel0.getName());
        assertEquals(11, channel0.getParameters().size());
        // Every I/O item, 272 to 319, is among the parameters that replies are matched against.
        assertTrue(io.getParameters().containsAll(channel0.getParameters()));
    }

    @Test
    public void writtenValueGoesOutAsOneOrTwoBigEndianBytes() throws Exception {
        AirborneParams io = connect("IO 1.00.00");
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        io.setParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext0, digitalOutput);
        assertArrayEquals(setParameter(0x110, (byte) 1), run().get(0));
        io.setParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext0, 0x1234);
        // The next command goes out once the tracker has answered the first.
        List<byte[]> sent = notifyReply(frame(14, new byte[]{0x01, 0x10, 1}));
        assertArrayEquals(setParameter(0x114, (byte) 0x12, (byte) 0x34), sent.get(0));

        ProgressParameter value =
                (ProgressParameter) io.findParameterById(GenericDeviceParameter.R7GenericDeviceIoValueContext0.ordinal());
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

        notifyReply(frame(15, new byte[]{0x01, 0x2C, 1, 5}));         // id 300, one byte
        notifyReply(frame(15, new byte[]{0x01, 0x18, 1, 0x30, 0x39})); // id 280, two bytes

        assertEquals(5, sampling.getValue());
        assertEquals(12345, upperTrip.getValue());
    }

    private static List<String> names(List groups) {
        List<String> names = new ArrayList<>();
        for (Object group : groups) {
            names.add(((DeviceGroup) group).getName());
        }
        return names;
    }

    /** Connects to a tracker reporting the given model string and finishes the handshake. */
    private AirborneParams connect(String model) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.getSharedPreferences("uk.vallaren.connect", 0).edit().putLong("R7_MAC_" + ADDRESS, DEVICE_ID).commit();
        DeviceConnection.init(app);
        DeviceConnection connection = DeviceConnection.getInstance();
        connection.setFirmwareVersion(APP_KEY);

        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        commandChar = add(service, "4de3e821-2f25-4da0-b696-d06f81f46a52", BluetoothGattCharacteristic.PROPERTY_INDICATE, null);
        writeChar = add(service, "d0701859-7e41-47b1-af19-fb305f98ab51", BluetoothGattCharacteristic.PROPERTY_WRITE, null);
        add(service, "a7a6f930-1ad0-4a68-9d85-1228fc3e5c19", BluetoothGattCharacteristic.PROPERTY_INDICATE, new byte[8]);
        add(service, "cf17c69c-9d80-4ffb-8fa3-f81a83170cef", BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[1]);
        add(service, "00002a28-0000-1000-8000-00805f9b34fb", 0, model.getBytes());
        add(service, "b266cf58-8aa9-4491-a3e6-4876b4ee6efc", 0, "356938035643809".getBytes());
        add(service, "3022c979-a94b-47c6-ad0d-ac1daa39114d", 0, new byte[]{3});

        connection.connect(ADDRESS);
        run();
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
        // Every command the handshake queues gets a bare acknowledgement until the queue is empty.
        List<byte[]> sent = run();
        while (!sent.isEmpty()) {
            sent = notifyReply(frame(8, new byte[2]));
        }
        return (AirborneParams) connection.getCapabilities();
    }

    private static BluetoothGattCharacteristic add(BluetoothGattService service, String uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                properties | (value != null ? BluetoothGattCharacteristic.PROPERTY_READ : 0), 0);
        if (properties != 0 && properties != BluetoothGattCharacteristic.PROPERTY_WRITE) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        }
        characteristic.setValue(value);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** The 20-byte SetParameter packet: length, type 14, device id, app slot, setting id, value, CRC. */
    private static byte[] setParameter(int id, byte... value) {
        ByteBuffer packet = ByteBuffer.allocate(20).putShort((short) (11 + value.length)).put((byte) 14)
                .put(Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(DEVICE_ID).array(), 3, 8)).put((byte) SLOT)
                .putShort((short) id).put(value);
        return packet.putShort(Crc16.compute(packet.array(), 11 + value.length)).array();
    }

    /** A reply frame from the tracker: length, type, device id, app slot, body (status first), CRC. */
    private static byte[] frame(int type, byte[] body) {
        ByteBuffer frame = ByteBuffer.allocate(11 + body.length).putShort((short) (9 + body.length)).put((byte) type)
                .put(Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(DEVICE_ID).array(), 3, 8)).put((byte) SLOT).put(body);
        return frame.putShort(Crc16.compute(frame.array(), 9 + body.length)).array();
    }

    /** Sends the frame as 20-byte notifications on the command characteristic; returns what the app wrote meanwhile. */
    private List<byte[]> notifyReply(byte[] frame) {
        List<byte[]> written = new ArrayList<>();
        for (int i = 0; i < frame.length; i += 20) {
            byte[] fragment = Arrays.copyOfRange(frame, i, Math.min(i + 20, frame.length));
            commandChar.setValue(fragment);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, commandChar, fragment);
            written.addAll(run());
        }
        return written;
    }

    /** Runs the main looper's due tasks, collecting each value written to the write characteristic. */
    private List<byte[]> run() {
        List<byte[]> written = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            if (writeChar.getValue() != lastWrite) {
                written.add(lastWrite = writeChar.getValue());
            }
        }
        return written;
    }
}
