/*
 * Test double that plays the tracker side of the Bluetooth link. The constructor grants
 * permissions, enables the adapter and stores the device id. It then builds a GATT service with
 * every characteristic DeviceConnection looks up, connects, and acknowledges each handshake
 * command. After that a test feeds replies through notifyReply or notifyFragment and collects the
 * app's writes, which run returns. Queued main-looper work advances only when run is called, and
 * every notify method calls it after delivering its fragment.
 */
package app.ble;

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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A tracker the test plays itself through Robolectric's Bluetooth shadows, frame by frame: it
 * offers the characteristics DeviceConnection looks for, acknowledges every command of the
 * handshake, and hands the test each value the app writes.
 */
public class PlayedTracker {
    public static final String ADDRESS = "00:07:80:12:34:56";
    /**
     * Only the low five bytes go on the wire, as 01 02 03 04 05; see frame.
     */
    public static final long DEVICE_ID = 0x0102030405L;
    public static final int SLOT = 3; // position of the key below in the app's key list
    private static final String APP_KEY = "f9fbfd6271ea919c35471c0e39c49c22";

    public final DeviceConnection connection;
    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic commandChar;
    private final BluetoothGattCharacteristic writeChar;
    /**
     * The array last seen on the write characteristic. run compares by reference, so each new
     * array set by the app counts as a new write, even when its bytes are equal.
     */
    private byte[] lastWrite;

    /** Starts DeviceConnection and connects it to a tracker reporting the model string, through the handshake. */
    public PlayedTracker(String model) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that DeviceConnection's Bluetooth calls are not refused for missing
        // permissions under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The device id is stored under "R7_MAC_" plus the address before DeviceConnection.init,
        // so it is already in place when the connection starts.
        app.getSharedPreferences("uk.vallaren.connect", 0).edit().putLong("R7_MAC_" + ADDRESS, DEVICE_ID).commit();
        DeviceConnection.init(app);
        connection = DeviceConnection.getInstance();
        connection.setFirmwareVersion(APP_KEY);

        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Characteristics given a value also get PROPERTY_READ (see add). That makes the outbox,
        // status, revision, IMEI and signal characteristics readable, while commandChar and
        // writeChar stay unreadable and start with a null value.
        commandChar = add(service, DeviceConnection.commandCharUuid, BluetoothGattCharacteristic.PROPERTY_INDICATE, null);
        writeChar = add(service, DeviceConnection.commandWriteCharUuid, BluetoothGattCharacteristic.PROPERTY_WRITE, null);
        add(service, DeviceConnection.outboxCharUuid, BluetoothGattCharacteristic.PROPERTY_INDICATE, new byte[8]);
        add(service, DeviceConnection.statusCharUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[1]);
        // The software revision reports the model string, "GF 3.03.02" in DeviceConnectionTest.
        add(service, DeviceConnection.softwareRevisionUuid, 0, model.getBytes());
        add(service, DeviceConnection.imeiCharUuid, 0, "356938035643809".getBytes());
        add(service, DeviceConnection.signalCharUuid, 0, new byte[]{3});

        connection.connect(ADDRESS);
        run();
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)).getBluetoothGatts();
        // The last gatt in the shadow's list is the one this connect call just created.
        gatt = gatts.get(gatts.size() - 1);
        // The service is made discoverable before the connection callback fires.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
        // Every command the handshake queues gets a bare acknowledgement until the queue is empty.
        List<byte[]> sent = run();
        while (!sent.isEmpty()) {
            // Each acknowledgement is a type 8 frame with a 2-byte zero body, 13 bytes in all, so
            // it fits one notification. The loop ends at the first acknowledgement that prompts no
            // further write.
            sent = notifyReply(frame(8, DEVICE_ID, SLOT, new byte[2]));
        }
    }

    private static BluetoothGattCharacteristic add(BluetoothGattService service, UUID uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                properties | (value != null ? BluetoothGattCharacteristic.PROPERTY_READ : 0), 0);
        // Notify and indicate characteristics get the standard Client Characteristic Configuration
        // descriptor (0x2902), which is the descriptor used to switch those updates on and off.
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        }
        characteristic.setValue(value);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** A reply frame: length, type, 5-byte device id, app slot, body (status first), CRC. */
    public static byte[] frame(int type, long deviceId, int slot, byte[] body) {
        // The length field is 9 + body, counting every byte before the CRC. The device id is bytes
        // 3 to 7 of the big-endian long, that is, its low five bytes. Example: a 2-byte body gives
        // length 11 and a 13-byte frame.
        ByteBuffer frame = ByteBuffer.allocate(11 + body.length).putShort((short) (9 + body.length)).put((byte) type)
                .put(Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(deviceId).array(), 3, 8)).put((byte) slot).put(body);
        // The CRC over the first 9 + body bytes is appended big-endian, the same layout
        // DeviceConnectionTest expects in outgoing commands.
        return frame.putShort(Crc16.compute(frame.array(), 9 + body.length)).array();
    }

    /** Sends the frame as 20-byte notifications on the command characteristic; returns what the app wrote meanwhile. */
    public List<byte[]> notifyReply(byte[] frame) {
        List<byte[]> written = new ArrayList<>();
        // A 35-byte frame becomes fragments of 20 and 15 bytes; the writes collected after each
        // fragment are appended in order.
        for (int i = 0; i < frame.length; i += 20) {
            written.addAll(notifyFragment(Arrays.copyOfRange(frame, i, Math.min(i + 20, frame.length))));
        }
        return written;
    }

    public List<byte[]> notifyFragment(byte[] fragment) {
        // The value is set on the characteristic as well, so code that reads it from the
        // characteristic sees the same bytes as the callback argument.
        commandChar.setValue(fragment);
        // Calls the gatt callback DeviceConnection registered, as a real notification would.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, commandChar, fragment);
        return run();
    }

    /** Runs the main looper's due tasks one by one, collecting each value written to the write characteristic. */
    public List<byte[]> run() {
        List<byte[]> written = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks run one at a time, so each write is captured before a later task can replace the
        // characteristic's value. Tasks posted along the way also run before the loop ends.
        while (!looper.isIdle()) {
            looper.runOneTask();
            // A reference comparison: an unchanged array means no new write since the last check.
            if (writeChar.getValue() != lastWrite) {
                written.add(lastWrite = writeChar.getValue());
            }
        }
        return written;
    }
}
