package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import callback.RecordListener;
import device.r7.status.LogFileError;
import uk.vallaren.connect.messenger.AppTestCase;

/** DeviceConnection against a tracker played through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceConnectionTest extends AppTestCase {
    private static final String ADDRESS = "00:07:80:12:34:56";
    private static final long DEVICE_ID = 0x0102030405L;
    private static final int SLOT = 3; // position of the key below in the app's key list
    private static final String APP_KEY = "f9b610cf5baecd95b5d385932b84b8c0";

    private final List<String> calls = new ArrayList<>();
    private final RecordListener records = new RecordListener() {
        public void onList(ArrayList list) { calls.add("list " + list); }
        public void onRecord(LogFileError error) { calls.add("record " + error); }
        public void onListUpdate(ArrayList list) { calls.add("update " + list); }
        public void onBlob(String name, Integer offset, byte[] blob) { calls.add("blob " + name + " " + offset + " " + new String(blob)); }
    };
    private DeviceConnection connection;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic commandChar;
    private BluetoothGattCharacteristic writeChar;
    private byte[] lastWrite;

    @Before
    public void connect() throws Exception {
        clearSingletons();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.getSharedPreferences("uk.vallaren.connect", 0).edit().putLong("R7_MAC_" + ADDRESS, DEVICE_ID).commit();
        DeviceConnection.init(app);
        connection = DeviceConnection.getInstance();
        connection.setFirmwareVersion(APP_KEY);
        connection.logListener = new WeakReference<>(records);

        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        commandChar = add(service, DeviceConnection.commandServiceUuid, BluetoothGattCharacteristic.PROPERTY_INDICATE, null);
        writeChar = add(service, DeviceConnection.secondaryServiceUuid, BluetoothGattCharacteristic.PROPERTY_WRITE, null);
        add(service, DeviceConnection.statusServiceUuid, BluetoothGattCharacteristic.PROPERTY_INDICATE, new byte[8]);
        add(service, DeviceConnection.primaryServiceUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[1]);
        add(service, DeviceConnection.softwareRevisionUuid, 0, "GF 3.03.02".getBytes());
        add(service, DeviceConnection.messageCharUuid, 0, "356938035643809".getBytes());
        add(service, DeviceConnection.locationCharUuid, 0, new byte[]{3});

        connection.connect(ADDRESS);
        run();
        gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
        // Handshake; then every command it queued gets a bare acknowledgement until the queue is empty.
        List<byte[]> sent = run();
        assertTrue(connection.isConnected());
        while (!sent.isEmpty()) {
            sent = notifyReply(frame(8, DEVICE_ID, SLOT, new byte[2]));
        }
    }

    @Test
    public void commandIsWrittenAsFramedTwentyBytePackets() {
        connection.requestLogSegment("1.LOG", 0x12345);
        List<byte[]> packets = run();

        ByteBuffer expected = ByteBuffer.allocate(40).putShort((short) 26).put((byte) 16)
                .put(new byte[]{1, 2, 3, 4, 5}).put((byte) SLOT).put(Arrays.copyOf("1.LOG".getBytes(), 13)).putInt(0x12345);
        expected.putShort(Crc16.compute(expected.array(), 26));
        assertEquals(2, packets.size());
        assertArrayEquals(Arrays.copyOfRange(expected.array(), 0, 20), packets.get(0));
        assertArrayEquals(Arrays.copyOfRange(expected.array(), 20, 40), packets.get(1));
    }

    @Test
    public void replySplitOverNotificationsIsReassembledAndDispatched() {
        connection.requestLogSegment("1.LOG", 0x12345);
        run();
        byte[] reply = logSegment(DEVICE_ID, SLOT);

        notifyFragment(Arrays.copyOfRange(reply, 0, 20));
        assertEquals(new ArrayList<String>(), calls);
        notifyFragment(Arrays.copyOfRange(reply, 20, reply.length));

        assertEquals(Arrays.asList("blob 1.LOG 74565 abc"), calls);
    }

    @Test
    public void replyForAnotherDeviceOrAppSlotIsIgnored() {
        notifyReply(logSegment(DEVICE_ID + 1, SLOT));
        notifyReply(logSegment(DEVICE_ID, SLOT + 1));

        assertEquals(new ArrayList<String>(), calls);
    }

    private static BluetoothGattCharacteristic add(BluetoothGattService service, UUID uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                properties | (value != null ? BluetoothGattCharacteristic.PROPERTY_READ : 0), 0);
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        }
        characteristic.setValue(value);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** A reply frame: length, type, 5-byte device id, app slot, body, CRC. */
    private static byte[] frame(int type, long deviceId, int slot, byte[] body) {
        ByteBuffer frame = ByteBuffer.allocate(11 + body.length).putShort((short) (9 + body.length)).put((byte) type)
                .put(Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(deviceId).array(), 3, 8)).put((byte) slot).put(body);
        return frame.putShort(Crc16.compute(frame.array(), 9 + body.length)).array();
    }

    /** The tracker's answer to GetLogSegment("1.LOG", 0x12345): name, offset, data length, data "abc". */
    private static byte[] logSegment(long deviceId, int slot) {
        return frame(16, deviceId, slot, ByteBuffer.allocate(24).put(Arrays.copyOf("1.LOG".getBytes(), 13))
                .putInt(0x12345).putInt(3).put("abc".getBytes()).array());
    }

    /** Sends the frame as 20-byte notifications on the command characteristic; returns what the app wrote meanwhile. */
    private List<byte[]> notifyReply(byte[] frame) {
        List<byte[]> written = new ArrayList<>();
        for (int i = 0; i < frame.length; i += 20) {
            written.addAll(notifyFragment(Arrays.copyOfRange(frame, i, Math.min(i + 20, frame.length))));
        }
        return written;
    }

    private List<byte[]> notifyFragment(byte[] fragment) {
        commandChar.setValue(fragment);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, commandChar, fragment);
        return run();
    }

    /** Runs the main looper's due tasks one by one, collecting each value written to the write characteristic. */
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
