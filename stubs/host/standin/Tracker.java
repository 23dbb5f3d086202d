/*
 * A stand-in for the tracker, a Bluetooth LE device these machines don't have. It lives in
 * Robolectric's Bluetooth shadows: the phone's adapter finds it in an LE scan, connectGatt reaches
 * it, and it answers the reads, CCCD writes and framed commands that the app's DeviceConnection
 * sends, in the form that code parses. Written from the app's own code alone; every answer is
 * computed from what the app sent and what the caller gave.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class Tracker extends BluetoothGattCallback {
    private static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;
    private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    private static final int INDICATE = BluetoothGattCharacteristic.PROPERTY_INDICATE;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // Attribute codes the app answers by reading a characteristic.
    private static final int LOCK_STATE = 39, POSITION = 83, BATTERY = 106, WATCH_ME = 270;
    private static final int LOGS_PER_PAGE = 64, LOG_SEGMENT = 256;

    private record Note(BluetoothGattCharacteristic characteristic, byte[] value) {}
    private record Message(byte[] to, short id, byte[] body) {}

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final BluetoothGattService own = new BluetoothGattService(UUID.fromString("136d3ff2-e72c-46ce-9e25-1ab478f9408e"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic command = add(own, "4de3e821-2f25-4da0-b696-d06f81f46a52", INDICATE, new byte[0]);
    private final BluetoothGattCharacteristic outboxStatus = add(own, "a7a6f930-1ad0-4a68-9d85-1228fc3e5c19", INDICATE | READ, new byte[8]);
    private final BluetoothGattCharacteristic attribute = add(own, "a84c417a-3380-4a4b-a885-f926a647bb3c", NOTIFY, new byte[2]);
    private final BluetoothGattCharacteristic write = add(own, "d0701859-7e41-47b1-af19-fb305f98ab51", BluetoothGattCharacteristic.PROPERTY_WRITE, new byte[0]);
    private final BluetoothGattCharacteristic lock = add(own, "049e8f08-78a3-443a-9517-58dab1ce721d", READ, new byte[]{0});
    private final BluetoothGattCharacteristic battery = add(own, "8c0a3f8b-fccb-482a-8406-e6ad57b324f4", READ, new byte[]{100});
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Note> notes = new ArrayDeque<>();
    private final Set<BluetoothGattCharacteristic> subscribed = new HashSet<>();
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private final List<Message> inbox = new ArrayList<>(), service = new ArrayList<>(), outbox = new ArrayList<>();
    private final List<byte[]> sent = new ArrayList<>();
    private final Map<Integer, byte[]> parameters = new HashMap<>(), gprs = new TreeMap<>();
    private final Map<String, List<byte[]>> logs = new TreeMap<>();
    private final ByteArrayOutputStream file = new ByteArrayOutputStream();
    private String fileName, dump;
    private byte[] upload;
    private boolean installRequested;
    private short pin, nextId;
    // Billing: the tracker reports no credit unless a test's own call sets some.
    private int credit;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private final List<Integer> actions = new ArrayList<>();

    /** A tracker named like "GF 12345" at an address whose prefix the app accepts. */
    public Tracker(String name, String address) {
        String revision = name.split(" ")[0] + " 3.03.02", imei = String.format("3000%011d", Long.parseLong(name.replaceAll("\\D", "")));
        dump = revision + "\r\nIMEI " + imei + "\r\n";
        add(own, "cf17c69c-9d80-4ffb-8fa3-f81a83170cef", NOTIFY | READ, new byte[]{0});
        add(own, "d6f3af9a-cea4-4220-a7ee-8eced1534af3", READ, new byte[20]); // the last fix; a zero header is no fix
        add(own, "3022c979-a94b-47c6-ad0d-ac1daa39114d", READ, new byte[]{5}); // satellite signal bars
        add(own, "b266cf58-8aa9-4491-a3e6-4876b4ee6efc", READ, imei.getBytes(StandardCharsets.US_ASCII));
        add(own, "811ce202-883e-4aea-af13-420353c05f7e", READ, new byte[]{0}); // power status
        add(own, "9c6edb37-11e7-4055-9fc7-ee27d10d6848", READ, new byte[]{0}); // GPS status
        add(own, "0063046d-51f7-4c5b-be3a-37fce82a5500", READ, new byte[]{0}); // satellite link status
        add(own, "c7de1b97-882d-4c52-9a79-8f87bd9a9a4f", READ, new byte[]{0}); // feature flags
        add(own, "0e1cc964-da87-4ba7-9490-05045b1d06ab", READ, new byte[]{3}); // comms board: GPRS, revision 1
        add(standard(0x180A), "00002a28-0000-1000-8000-00805f9b34fb", READ, revision.getBytes(StandardCharsets.US_ASCII));
        add(standard(0x1800), "00002a00-0000-1000-8000-00805f9b34fb", READ, name.getBytes(StandardCharsets.US_ASCII));
        services.add(own);
        adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
    }

    /** One advertisement, seen by every LE scan running on the phone's adapter. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            // Every scan gets the same fixed signal strength of -60 and an empty scan record,
            // unlike an advertisement from a real device, whose scan record carries the advertised
            // data.
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    /** Sets the battery level and tells a connected app that it changed. */
    public void battery(int percent) {
        battery.setValue(new byte[]{(byte) percent});
        attribute(BATTERY);
    }

    /** A setting the tracker keeps as a characteristic the app reads and writes; set before the app connects. */
    public void setting(String uuid, int value) {
        add(own, uuid, READ | BluetoothGattCharacteristic.PROPERTY_WRITE, new byte[]{(byte) value});
    }

    public int setting(String uuid) {
        return own.getCharacteristic(UUID.fromString(uuid)).getValue()[0];
    }

    /** A setting the tracker keeps by its id, which the app gets and sets by command. */
    public void parameter(int id, byte... value) {
        parameters.put(id, value);
    }

    public byte[] parameter(int id) {
        return parameters.get(id);
    }

    public byte[] gprs(int key) {
        return gprs.get(key);
    }

    /** A fix at these degrees, which the app reads once the tracker tells it of a new position. */
    public void position(double latitude, double longitude) {
        position(latitude, longitude, 0);
    }

    /** The same, with the fix's accuracy in metres, which the tracker keeps in quarter metres (0 to 63.75). */
    public void position(double latitude, double longitude, double accuracy) {
        // [1: a fix][0] then latitude + 90 in 25 bits and longitude + 180 in 26, in 1e-5 degrees; the accuracy at byte 18
        long fix = Math.round((latitude + 90) * 100000) << 39 | Math.round((longitude + 180) * 100000) << 13;
        own.getCharacteristic(UUID.fromString("d6f3af9a-cea4-4220-a7ee-8eced1534af3")).setValue(ByteBuffer.allocate(20).put((byte) 1).put((byte) 0).putLong(fix).put(18, (byte) Math.round(accuracy * 4)).array());
    }

    /** A message for the app, [type][id][parts][part][payload]: kept in the inbox, and the app is told. */
    public void receive(short id, byte[] body) {
        inbox.add(new Message(new byte[6], id, body));
        send(own.getCharacteristic(UUID.fromString("cf17c69c-9d80-4ffb-8fa3-f81a83170cef")), new byte[]{(byte) inbox.size()});
    }

    /** The payload of each message the app sent, oldest first. */
    public List<byte[]> sent() {
        return sent;
    }

    /** The last file the app sent whole, or null. */
    public byte[] uploaded() {
        return upload;
    }

    /** Whether the app asked to install the file it sent. */
    public boolean installRequested() {
        return installRequested;
    }

    /** A log file named yymmddNN.LOG, made of its hourly entries. */
    public void log(String name, byte[]... entries) {
        logs.put(name, List.of(entries));
    }

    /** The link drops, as when the tracker goes out of range. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    /** Locks the tracker behind a PIN, as it is found after it was switched on. */
    public void lock(int pin) {
        this.pin = (short) pin;
        lock.setValue(new byte[]{1});
    }

    public int pin() {
        return pin;
    }

    /** The action requests the tracker got, by their code, in order. */
    public List<Integer> actions() {
        return actions;
    }

    private BluetoothGattService standard(int id) {
        BluetoothGattService standard = new BluetoothGattService(new UUID((long) id << 32 | 0x1000L, 0x800000805f9b34fbL), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(standard);
        return standard;
    }

    private static BluetoothGattCharacteristic add(BluetoothGattService service, String uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, 0);
        if ((properties & (NOTIFY | INDICATE)) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        characteristic.setValue(value);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    // connectGatt made a gatt for the app: stand between it and the app's callback, and connect.
    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        this.gatt = gatt;
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
        services.forEach(shadow::addDiscoverableService);
        gatt.connect();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            subscribed.clear();
            notes.clear();
            frame.reset();
        }
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        app.onCharacteristicRead(gatt, characteristic, value, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        boolean on = descriptor.getValue() != null && descriptor.getValue()[0] != 0;
        if (on) subscribed.add(characteristic); else subscribed.remove(characteristic);
        app.onDescriptorWrite(gatt, descriptor, status);
        // A new listener for attribute changes hears the lock state at once.
        if (on && characteristic == attribute) attribute(LOCK_STATE);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        app.onCharacteristicWrite(gatt, characteristic, status);
        if (characteristic != write) return;
        // [u16 len][type][5-byte id][slot][body][CRC-16/XMODEM over the len bytes before it], in 20-byte packets
        byte[] packet = characteristic.getValue();
        frame.write(packet, 0, packet.length);
        byte[] b = frame.toByteArray();
        if (b.length < 2 || b.length < u16(b, 0) + 2) return;
        int len = u16(b, 0);
        frame.reset();
        if (crc(b, len) == u16(b, len)) answer(b, len);
    }

    private void answer(byte[] b, int len) {
        ByteBuffer in = ByteBuffer.wrap(b, 9, len - 9);
        int slot = b[8];
        byte[] to = Arrays.copyOfRange(b, 3, 9);
        List<Message> box = slot == 0 ? service : slot == -1 ? new ArrayList<>() : inbox;
        switch (b[2]) {
            case 1: { // send message: kept in the outbox, then sent, which the outbox characteristic tells
                short id = in.getShort();
                outbox.add(new Message(to, id, Arrays.copyOfRange(b, 11, len)));
                sent.add(Arrays.copyOfRange(b, 11, len));
                reply(b, id, new byte[0]);
                transmitted(to, id);
                // To the service (slot 0): [app][2] asks for credit, [app][3] for activation, a licence check that is never granted.
                if (slot == 0 && len > 12) {
                    byte[] answer = b[12] == 2 ? new byte[]{b[11], 2, (byte) (credit >> 16), (byte) (credit >> 8), (byte) credit} : new byte[]{b[11], 4};
                    service.add(new Message(to, ++nextId, answer));
                }
                break;
            }
            case 2: { // next message: status is its id, 0 when there is none
                Message next = box.isEmpty() ? null : box.get(0);
                reply(b, next == null ? 0 : next.id, next == null ? new byte[0] : next.body);
                break;
            }
            case 3: { // delete message
                short id = in.getShort();
                box.removeIf(m -> m.id == id);
                reply(b, id, new byte[0]);
                break;
            }
            case 4: { // acknowledge a transmitted message
                short id = in.getShort();
                outbox.removeIf(m -> m.id == id && Arrays.equals(m.to, to));
                reply(b, id, new byte[0]);
                break;
            }
            case 6: { // file segment [name 12][0][offset u32][data]; an empty one at the end closes the file
                String name = text(b, 9);
                int offset = ByteBuffer.wrap(b, 22, 4).getInt();
                if (offset == 0) {
                    fileName = name;
                    file.reset();
                }
                boolean next = name.equals(fileName) && offset == file.size();
                if (next) file.write(b, 26, len - 26);
                if (next && len == 26) upload = file.toByteArray();
                reply(b, next ? 1 : 0, new byte[0]);
                break;
            }
            case 7: { // PIN [old][new]: the right old PIN sets the new one and unlocks
                boolean right = in.getShort() == pin;
                if (right) pin = in.getShort();
                lock.setValue(new byte[]{(byte) (right ? 0 : 2)});
                reply(b, right ? 1 : 0, new byte[0]);
                attribute(LOCK_STATE);
                break;
            }
            case 8: { // action request: status is [action][done]
                int action = b[9];
                actions.add(action);
                boolean done = action != 2 || upload != null; // installing needs an uploaded file
                installRequested |= action == 2 && done;
                reply(b, action << 8 | (done ? 1 : 0), new byte[0]);
                if (action == 4) { // message status: every message not yet acknowledged is told again
                    for (Message m : outbox) if (Arrays.equals(m.to, to)) transmitted(to, m.id);
                }
                if (action == 5 || action == 6) attribute(POSITION);
                if (action == 16) { // Watch Me: off (0) and on (2) in turn, and the new state is told
                    parameters.put(WATCH_ME, new byte[]{(byte) (Arrays.equals(parameters.get(WATCH_ME), new byte[]{2}) ? 0 : 2)});
                    attribute(WATCH_ME);
                }
                break;
            }
            case 10: // serial dump
                reply(b, 0, dump.getBytes(StandardCharsets.US_ASCII));
                break;
            case 11: // set GPRS config [key][n][data]
                gprs.put((int) b[9], Arrays.copyOfRange(b, 11, 11 + (b[10] & 0xFF)));
                reply(b, b[9], new byte[0]);
                break;
            case 12: { // GPRS config: [key][n][ascii] for each
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                gprs.forEach((key, value) -> {
                    out.write(key);
                    out.write(value.length);
                    out.write(value, 0, value.length);
                });
                replyRaw(b, out.toByteArray());
                break;
            }
            case 13: // tracker status: [code][value]; no status is kept for any code
                replyRaw(b, new byte[]{b[9], 0});
                break;
            case 14: { // set parameter [id][value]
                short id = in.getShort();
                parameters.put((int) id, Arrays.copyOfRange(b, 11, len));
                reply(b, id, new byte[]{1});
                break;
            }
            case 15: { // get parameter [id]: [1][value], or [0] for one never set
                short id = in.getShort();
                byte[] value = parameters.get((int) id);
                reply(b, id, value == null ? new byte[]{0} : ByteBuffer.allocate(1 + value.length).put((byte) 1).put(value).array());
                break;
            }
            case 16: { // log segment [name 12][0][offset u32] -> [name 13][offset][length][data]
                String name = text(b, 9);
                int offset = ByteBuffer.wrap(b, 22, 4).getInt();
                byte[] log = join(logs.getOrDefault(name, List.of()));
                byte[] data = Arrays.copyOfRange(log, Math.min(offset, log.length), Math.min(offset + LOG_SEGMENT, log.length));
                replyRaw(b, ByteBuffer.allocate(21 + data.length).put(Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 13)).putInt(offset).putInt(data.length).put(data).array());
                break;
            }
            case 17: { // log listing [y-2000][m][d][page]: the numbers of that day's logs, named yymmddNN.LOG
                String day = String.format("%02d%02d%02d", b[9], b[10], b[11]);
                ByteBuffer out = ByteBuffer.allocate(4 * LOGS_PER_PAGE);
                logs.keySet().stream().filter(name -> name.startsWith(day)).skip(Math.max(0, b[12] - 1) * (long) LOGS_PER_PAGE).limit(LOGS_PER_PAGE)
                        .forEach(name -> out.putInt(Integer.parseInt(name.substring(0, name.indexOf('.')))));
                replyRaw(b, Arrays.copyOf(out.array(), out.position()));
                break;
            }
            case 18: { // log index [name 12][0] -> [name 13][0 found, 1 not][offset of each entry and of the end]
                String name = text(b, 9);
                List<byte[]> entries = logs.get(name);
                ByteBuffer out = ByteBuffer.allocate(14 + 4 * (entries == null ? 0 : entries.size() + 1));
                out.put(Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 13)).put((byte) (entries == null ? 1 : 0));
                if (entries != null) {
                    int offset = 0;
                    for (byte[] entry : entries) {
                        out.putInt(offset);
                        offset += entry.length;
                    }
                    out.putInt(offset);
                }
                replyRaw(b, out.array());
                break;
            }
            default:
                reply(b, 0, new byte[0]);
        }
    }

    // A reply echoes the command's type, id and slot: [len][type][id][slot][status u16][payload][CRC].
    private void reply(byte[] request, int status, byte[] payload) {
        replyRaw(request, ByteBuffer.allocate(2 + payload.length).putShort((short) status).put(payload).array());
    }

    // Config, status and log replies carry no status: their payload starts at byte 9.
    private void replyRaw(byte[] request, byte[] body) {
        ByteBuffer out = ByteBuffer.allocate(11 + body.length);
        out.putShort((short) (9 + body.length)).put(request, 2, 7).put(body);
        out.putShort((short) crc(out.array(), 9 + body.length));
        for (int i = 0; i < out.capacity(); i += 20) {
            send(command, Arrays.copyOfRange(out.array(), i, Math.min(i + 20, out.capacity())));
        }
    }

    private void transmitted(byte[] to, short id) {
        send(outboxStatus, ByteBuffer.allocate(8).put(to).putShort(id).array());
    }

    private void attribute(int code) {
        send(attribute, new byte[]{(byte) (code >> 8), (byte) code});
    }

    // One value at a time: the app reads a characteristic's value in a task it posts, so the next
    // value is set only after that task has run.
    private void send(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (!subscribed.contains(characteristic)) return;
        notes.add(new Note(characteristic, value));
        if (notes.size() == 1) handler.post(this::deliver);
    }

    private void deliver() {
        Note note = notes.peek();
        if (note == null) return;
        note.characteristic.setValue(note.value);
        app.onCharacteristicChanged(gatt, note.characteristic, note.value);
        notes.poll();
        if (!notes.isEmpty()) handler.post(this::deliver);
    }

    private static String text(byte[] b, int from) {
        return new String(b, from, 12, StandardCharsets.US_ASCII).trim();
    }

    private static byte[] join(List<byte[]> parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        parts.forEach(part -> out.write(part, 0, part.length));
        return out.toByteArray();
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xFF) << 8 | b[at + 1] & 0xFF;
    }

    // CRC-16/XMODEM: polynomial 0x1021, initial value 0.
    private static int crc(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? crc << 1 ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
