/*
 * A singleton, built by init, that keeps three in-memory folders mirrored to MessageDatabase,
 * saves the chosen tracker and modes in private SharedPreferences, and registers itself as
 * DeviceConnection's listeners through weak references. Outgoing texts go queue, moveToFolder,
 * then sendMessage, which hands each pending part to the connection under a fresh random id;
 * onRequest matches the tracker's replies by that id and moves finished messages to the sent
 * folder. Incoming parts arrive through onSend, are joined by message id into inbox messages, and
 * each one triggers a posted request for the next. Every change is reported as a broadcast limited
 * to this app's package.
 */
package app.messenger;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;

import com.google.common.base.Charsets;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import app.ble.DeviceConnection;
import app.device.DeviceGroup;
import app.device.DeviceParameter;
import app.device.WearableDevice;
import app.messenger.model.DistanceFilter;
import app.messenger.model.MessageCompleteness;
import app.messenger.model.MessageDirection;
import app.messenger.model.MessageEncoding;
import app.messenger.model.MessageReadStatus;
import app.messenger.model.MessageType;
import app.messenger.model.MessengerFolder;
import app.messenger.model.MessengerStatus;
import app.messenger.model.TimeWindow;
import callback.MapListener;
import callback.ServiceListener;
import callback.SessionListener;
import callback.TrackerListener;
import device.r7.status.ActivationDesistStatus;
import device.r7.status.ActivationError;
import device.r7.status.ActivationMethod;
import device.r7.status.ActivationState;
import device.r7.status.CommandType;
import device.r7.status.ConnectionState;
import device.r7.status.DeviceError;
import device.r7.status.LockState;
import device.r7.status.MessageStatus;
import messaging.ContentPart;
import messaging.IncomingMessagePart;
import messaging.LocationMessage;
import messaging.Message;
import messaging.MessagePart;
import messaging.TextMessage;
import messaging.TextMessageContact;
import uk.vallaren.connect.messenger.model.TigerMessageStatusUpdate;

/**
 * The app's centre: the saved tracker and modes, the inbox, outbox and sent folders kept in
 * MessageDatabase, and DeviceConnection's session, message, tracker and GPRS events, which it
 * turns into the app's broadcasts. MessengerApplication starts it after DeviceConnection.
 */
public class MessengerManager implements SessionListener, ServiceListener, TrackerListener, MapListener {
    /**
     * Set only by init; getInstance returns null before then.
     */
    private static MessengerManager instance = null;

    /**
     * Every broadcast action is this prefix plus a name such as TMInboxUpdatedNotification.
     */
    private static final String ACTION = "uk.vallaren.connect.";
    // One of the keys DeviceConnection lists; its place in that list is this app's slot on the
    // tracker.
    private static final String APP_KEY = "d378c1e6f225c7899738623cea9a27d6";
    // R7_MAC and R7_MAC_MSG are the keys DeviceConnection.disconnectAndReset clears.
    private static final String KEY_ADDRESS = "R7_MAC";
    /**
     * Stores the MessengerMessageMode ordinal, so reordering that enum changes what saved values
     * mean.
     */
    private static final String KEY_MESSAGE_MODE = "R7_MAC_MSG";
    private static final String KEY_NAME = "R7_MAC_NAME";
    /**
     * Overwritten on each handshake with the connected device's model.
     */
    private static final String KEY_MODEL = "R7_MAC_MODEL";
    /**
     * Saved as an int; setPin narrows it back to short.
     */
    private static final String KEY_PIN = "R7_MAC_PIN";
    /**
     * Stores the MessengerUserMode ordinal, read back through cloneValues() in the constructor.
     */
    private static final String KEY_USER_MODE = "R7_USER_MODE";
    /**
     * Absent means true in onHandshake; clearSession leaves this key in place.
     */
    private static final String KEY_AUTO_DISCONNECT = "R7_AUTO_DISCONNECT";

    private final Context context;
    private final SharedPreferences settings;
    /**
     * Bound to the main looper, so posted tasks run later, on the main thread.
     */
    private final Handler handler;
    private final MessageDatabase database;
    /**
     * The shared connection singleton, taken once in the constructor.
     */
    final DeviceConnection device;
    /**
     * Cached copy of the saved user mode, written through setUserMode and reset by clearSession.
     */
    MessengerUserMode userMode;
    /**
     * Newest first: moveToFolder and onSend insert at index 0.
     */
    private final ArrayList<Message> inbox = new ArrayList<>();
    private final ArrayList<Message> outbox = new ArrayList<>();
    private final ArrayList<Message> sentItems = new ArrayList<>();
    /**
     * One-shot: onPosition clears it before calling it, and a second setActivationCallback before
     * the reply replaces the first.
     */
    private ValueCallback activationCallback = null;

    public boolean sessionActive = false;
    /** The message ViewMessage shows. */
    public TextMessage multiPartMessage = null;
    /** Not 0 while an unlock request waits for the tracker's lock state. */
    public int unlockState = 0;
    /** The parameter group Settings opens with, handed over by SettingsExpandableAdapter. */
    public DeviceGroup selectedGroup = null;

    /**
     * The listeners are weak references, so only the static instance keeps this object reachable
     * for the connection.
     */
    private MessengerManager(Context context) {
        this.context = context;
        settings = context.getSharedPreferences("uk.vallaren.connect", Context.MODE_PRIVATE);
        handler = new Handler(context.getMainLooper());
        device = DeviceConnection.getInstance();
        // A saved ordinal is turned back into a mode; with nothing saved, entry 0 is used.
        userMode = MessengerUserMode.cloneValues()[settings.getInt(KEY_USER_MODE, 0)];
        database = new MessageDatabase(context, 6);
        // The tracker listener is taken in connect(), once the Wizard has done scanning.
        device.activationListener = new WeakReference<>(this);
        device.messageListener = new WeakReference<>(this);
        device.configListener = new WeakReference<>(this);
    }

    /**
     * Each call replaces the instance and registers the new one as listener; the old instance's
     * folders are dropped.
     */
    public static void init(Context context) {
        instance = new MessengerManager(context);
        // The database fills the folders through getInstance().
        instance.database.loadMessages();
    }

    public static MessengerManager getInstance() {
        return instance;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * A stored R7_APP_KEY overrides the built-in key.
     */
    public String getAppKey() {
        return settings.getString("R7_APP_KEY", APP_KEY);
    }

    /**
     * Only the saved address decides; name, model and PIN may be missing.
     */
    public boolean hasDevice() {
        return settings.getString(KEY_ADDRESS, null) != null;
    }

    /**
     * The Wizard is done once a tracker is saved and its owner chosen.
     */
    public boolean isActivated() {
        return hasDevice() && userMode != MessengerUserMode.MessengerUserModeUnknown;
    }

    /**
     * A tracker someone else owns is left free for them, so the app connects to it only on request.
     */
    public boolean canConnect() {
        return isActivated() && userMode != MessengerUserMode.MessengerUserModeSlave;
    }

    /**
     * Does nothing without a saved address.
     */
    public void connect() {
        if (hasDevice()) {
            device.trackerListener = new WeakReference<>(this);
            // The app key goes through setFirmwareVersion only while the connection is idle;
            // connect then targets the saved address.
            if (device.getConnectionState() == ConnectionState.R7ConnectionStateIdle) {
                device.setFirmwareVersion(getAppKey());
            }
            device.connect(getDeviceId());
        }
    }

    /**
     * apply writes in the background but updates the in-memory preferences at once, so hasDevice
     * is true right after this returns.
     */
    public void saveDevice(String address, short pin, String name, String model, MessengerMessageMode mode) {
        settings.edit().putString(KEY_ADDRESS, address).putInt(KEY_PIN, pin).putString(KEY_NAME, name)
                .putString(KEY_MODEL, model).putInt(KEY_MESSAGE_MODE, mode.ordinal()).apply();
    }

    /**
     * The saved address; null when no tracker is saved.
     */
    public String getDeviceId() {
        return settings.getString(KEY_ADDRESS, null);
    }

    /**
     * Empty string until saveDevice or onText stores a name.
     */
    public String getDeviceName() {
        return settings.getString(KEY_NAME, "");
    }

    /**
     * "UNKNOWN" until the first handshake gives the tracker's software revision, e.g. "GF 3.03.02".
     */
    public String getDeviceModel() {
        return settings.getString(KEY_MODEL, "");
    }

    /**
     * Matches the saved model's prefix; the empty default gives false.
     */
    public boolean isIoDevice() {
        return getDeviceModel().startsWith("IO");
    }

    /**
     * A tracker of no known model shows the app's icon in the edition made for its own trackers.
     */
    public boolean usesAppIcon() {
        return ProviderInfo.isPartnerEdition();
    }

    public MessengerUserMode getUserMode() {
        return userMode;
    }

    /**
     * The field and preferences hold the new mode before ModeSwitchTask is posted, so it runs
     * later on the main thread with the mode already changed.
     */
    public void setUserMode(MessengerUserMode mode) {
        userMode = mode;
        settings.edit().putInt(KEY_USER_MODE, mode.ordinal()).apply();
        handler.post(new ModeSwitchTask(this));
    }

    public MessengerMessageMode getMessageMode() {
        // The saved ordinal indexes cloneValues(); with nothing saved, entry 0.
        return MessengerMessageMode.cloneValues()[settings.getInt(KEY_MESSAGE_MODE, 0)];
    }

    /**
     * Asks the tracker for its brand; the callback gets it once, from onPosition.
     */
    public void setActivationCallback(ValueCallback callback) {
        // Stored before the request goes out, so the reply finds it.
        activationCallback = callback;
        device.sendBranding();
    }

    /**
     * Changes the tracker's PIN from the saved one.
     */
    public void setPin(short pin) {
        // Sends the saved PIN as the old one, then saves the new. Example: saved 1234,
        // setPin(5678) sends (1234, 5678) and saves 5678 without waiting for the tracker's answer.
        device.sendPin((short) settings.getInt(KEY_PIN, 0), pin);
        settings.edit().putInt(KEY_PIN, pin).apply();
    }

    /**
     * Saves the PIN and unlocks the tracker with it; onState reports the result.
     */
    public void setPinAndSync(short pin) {
        settings.edit().putInt(KEY_PIN, pin).apply();
        // Marks an unlock as waiting; onState and onClose set it back to 0.
        unlockState = 1;
        device.sendUnlockRequest(pin);
    }

    /**
     * On, the tracker is dropped when idle; off, it is kept connected.
     */
    public void setAutoDisconnect(boolean autoDisconnect) {
        settings.edit().putBoolean(KEY_AUTO_DISCONNECT, autoDisconnect).apply();
        // While not connected nothing is sent now; the next onHandshake reads the saved flag.
        if (!autoDisconnect) {
            device.disableReconnect();
        } else if (device.isConnected()) {
            device.resumeConnection();
        }
    }

    /**
     * Compares with the connection's last known balance; an exactly equal balance counts as
     * enough.
     */
    public boolean hasEnoughCredits(int credits) {
        return device.getCreditBalance() >= credits;
    }

    /**
     * Opens the tracker's page on the tracking site; false when messaging was never enabled.
     */
    public boolean openTrackingPage() {
        String key = device.getActivationId();
        if (key == null) {
            return false;
        }
        // The key is URL-encoded, and NEW_TASK lets the activity start from a non-Activity
        // context.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/?key=" + Uri.encode(key))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * Deletes every message.
     */
    public void clearAll() {
        // Clears the database first, then the folders and the message ViewMessage shows;
        // sent-folder changes share the outbox notification, as in moveToFolder.
        database.deleteAllMessages();
        inbox.clear();
        outbox.clear();
        sentItems.clear();
        multiPartMessage = null;
        send(ACTION + "TMInboxUpdatedNotification");
        send(ACTION + "TMOutboxUpdatedNotification");
    }

    /**
     * Forgets the tracker and the modes, so the Wizard runs again.
     */
    public void clearSession() {
        // Only tracker and mode keys are removed; messages and the auto-disconnect flag are kept.
        settings.edit().remove(KEY_ADDRESS).remove(KEY_MESSAGE_MODE).remove(KEY_NAME).remove(KEY_MODEL)
                .remove(KEY_PIN).remove(KEY_USER_MODE).apply();
        userMode = MessengerUserMode.MessengerUserModeUnknown;
        sessionActive = false;
        unlockState = 0;
        selectedGroup = null;
        activationCallback = null;
    }

    /**
     * Returns the live list, not a copy; changes made through it bypass the database and the
     * broadcasts.
     */
    public ArrayList<Message> getInbox() {
        return inbox;
    }

    public ArrayList<Message> getOutbox() {
        return outbox;
    }

    public ArrayList<Message> getSentItems() {
        return sentItems;
    }

    /**
     * Short date and time in the default locale, built on each call.
     */
    public String formatDate(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }

    /**
     * Linear search by id; the first match wins if two share an id, and null means none.
     */
    public Message findInboxItem(short messageId) {
        for (Message message : inbox) {
            if (message.getMessageId() == messageId) {
                return message;
            }
        }
        return null;
    }

    /**
     * Files the message in the folder, newest first, and saves it there.
     */
    public void moveToFolder(Message message, MessengerFolder folder) {
        // Any folder other than inbox and outbox, sent included, maps to sentItems.
        ArrayList<Message> target = folder == MessengerFolder.MessengerFolderInbox ? inbox : folder == MessengerFolder.MessengerFolderOutbox ? outbox : sentItems;
        // Already in the target: order is kept and it is only saved again. Otherwise it is taken
        // out of every folder first, so it never sits in two.
        if (!target.contains(message)) {
            inbox.remove(message);
            outbox.remove(message);
            sentItems.remove(message);
            target.add(0, message);
        }
        // Saved even when nothing moved, so calling this after a change persists the change.
        database.saveMessage(message, folder);
        // Inbox changes send the inbox notification; outbox and sent both send the outbox one.
        send(ACTION + (folder == MessengerFolder.MessengerFolderInbox ? "TMInboxUpdatedNotification" : "TMOutboxUpdatedNotification"));
    }

    /**
     * Saves a message where it is filed; one taken out of every folder is deleted.
     */
    public void saveInboxItem(Message message) {
        // Checks inbox, outbox, then sent; the first folder holding it gets it re-saved there,
        // which also re-broadcasts.
        if (inbox.contains(message)) {
            moveToFolder(message, MessengerFolder.MessengerFolderInbox);
        } else if (outbox.contains(message)) {
            moveToFolder(message, MessengerFolder.MessengerFolderOutbox);
        } else if (sentItems.contains(message)) {
            moveToFolder(message, MessengerFolder.MessengerFolderSent);
        } else {
            // Both notifications go out because the folder it left is not known here.
            database.deleteMessage(message);
            send(ACTION + "TMInboxUpdatedNotification");
            send(ACTION + "TMOutboxUpdatedNotification");
        }
    }

    /**
     * Puts a text in the outbox and sends it; null when it needs more parts than a part count byte
     * holds.
     */
    public TextMessage queueMessage(String text, ArrayList<TextMessageContact> contacts) {
        // A fresh random sequence seeds the message and ProviderInfo chooses the encoding; nothing
        // is filed or sent when the part list is empty.
        TextMessage message = new TextMessage(text, contacts, device.randomSequence(), ProviderInfo.getMessageEncoding());
        if (message.getParts().isEmpty()) {
            return null;
        }
        message.setText(text);
        queue(message);
        return message;
    }

    /**
     * Asks, by satellite, for the people within the distance in the time window; the reply comes
     * to the inbox under the same message id.
     */
    public Message createLocationMessage(DistanceFilter distance, TimeWindow time, double latitude, double longitude) {
        // Filed and sent like a text, through queue.
        LocationMessage message = new LocationMessage(device.randomSequence(), distance, time, latitude, longitude);
        queue(message);
        return message;
    }

    /**
     * Files the message in the outbox before sending, so a reply reaching onRequest already finds
     * it there.
     */
    private void queue(Message message) {
        message.setDirection(MessageDirection.MessageDirectionOutbound);
        message.setReadStatus(MessageReadStatus.MessageReadStatusRead);
        message.setCompleteness(MessageCompleteness.MessageCompletenessFull);
        moveToFolder(message, MessengerFolder.MessengerFolderOutbox);
        sendMessage(message);
    }

    /**
     * Hands each part the tracker does not hold yet to it, under a fresh command id that its
     * replies carry.
     */
    private void sendMessage(Message message) {
        ArrayList<MessagePart> parts = message.getParts();
        // Offline: only the status goes out, and the parts stay pending for sendPendingMessages.
        // lastPart is size minus 1, e.g. 3 parts report 0 to 2.
        if (!device.isConnected()) {
            sendStatus(MessengerStatus.MessengerStatusOffline, message.getMessageId(), 0, parts.size() - 1);
            return;
        }
        sendStatus(MessengerStatus.MessengerStatusStarted, message.getMessageId(), 0, parts.size() - 1);
        boolean raw = getMessageMode() == MessengerMessageMode.MessengerMessageModeRaw;
        for (MessagePart part : parts) {
            // Parts already accepted or sent are skipped; a part refused for credit is retried as
            // pending.
            if (part.getStatus() == MessageStatus.R7MessageStatusPending || part.getStatus() == MessageStatus.R7MessageStatusErrorNoCredit) {
                part.setStatus(MessageStatus.R7MessageStatusPending);
                // Each try gets a new random part id, so a late reply to an earlier try no longer
                // matches in onRequest.
                part.setPartId(device.randomSequence());
                // Raw mode sends the part as a raw command; otherwise it goes as a data message,
                // both under the part id.
                if (raw) {
                    device.sendRawCommandWithId(part.getData(), part.getPartId());
                } else {
                    device.sendDataMessage(part.getData(), part.getPartId());
                }
            }
        }
        // Saved after the loop so the new part ids and statuses are stored.
        database.saveMessage(message, MessengerFolder.MessengerFolderOutbox);
    }

    /**
     * Sends what the outbox still holds for the tracker, and tells whether it costs credits.
     */
    void sendPendingMessages() {
        // Example: two pending messages of 1 and 3 parts give credits 4 and TMUnsentMessages; only
        // parts adding up to 0 send TMUnsentMessagesFree.
        int credits = 0;
        boolean pending = false;
        // A copy is walked so a change to outbox during sending cannot break the loop.
        for (Message message : new ArrayList<>(outbox)) {
            if (message.getStatus() == MessageStatus.R7MessageStatusPending || message.getStatus() == MessageStatus.R7MessageStatusErrorNoCredit) {
                pending = true;
                credits += message.getPartCount();
                sendMessage(message);
            }
        }
        if (pending) {
            send(ACTION + (credits > 0 ? "TMUnsentMessages" : "TMUnsentMessagesFree"));
        }
    }

    private void send(String action) {
        send(new Intent(action));
    }

    /**
     * setPackage keeps the broadcast inside this app.
     */
    private void send(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    /**
     * The update goes out as the MSG extra.
     */
    private void sendStatus(MessengerStatus status, short messageId, int currentPart, int lastPart) {
        send(new Intent(ACTION + "TMMessageStatusUpdatedNotification").putExtra("MSG", new TigerMessageStatusUpdate(status, messageId, currentPart, lastPart)));
    }

    // ServiceListener: the tracker's mailbox and the parts of outgoing messages.

    /**
     * The tracker's message status: not 0 while it holds messages for the app.
     */
    @Override
    public void onMailboxStatus(short status) {
        // Any non-zero status starts the fetch; onSend then asks for the next message after each
        // part.
        if (status != 0) {
            device.requestNextMessage();
        }
    }

    /**
     * A part's status from the tracker. Once the tracker holds every part the message is sent as
     * far as the app goes; once all are transmitted it moves to the sent folder.
     */
    @Override
    public boolean onRequest(short messageId, MessageStatus status) {
        // messageId here is a part id: the first outbox message holding it is handled and true
        // returned, and false means no outbox message knows the id.
        for (Message message : new ArrayList<>(outbox)) {
            MessagePart part = message.getPart(messageId);
            if (part == null) {
                continue;
            }
            // A refusal for credit is told once for the whole message.
            boolean told = status == MessageStatus.R7MessageStatusErrorNoCredit && message.getStatus() == status;
            part.setStatus(status);
            ArrayList<MessagePart> parts = message.getParts();
            int count = 0;
            for (MessagePart each : parts) {
                // A part that has gone on past the status, short of an error, has reached it too.
                if (each.getStatus() == status || each.getStatus().compareTo(status) > 0 && each.getStatus().compareTo(MessageStatus.R7MessageStatusErrorToolong) < 0) {
                    count++;
                }
            }
            // Any status from ErrorToolong on is an error and marks the whole message at once,
            // even when other parts are fine.
            if (count == parts.size() || status.compareTo(MessageStatus.R7MessageStatusErrorToolong) >= 0) {
                message.setStatus(status);
            }
            // Only a message whose own status is Transmitted moves to sent; otherwise it is
            // re-filed and re-saved in the outbox.
            moveToFolder(message, message.getStatus() == MessageStatus.R7MessageStatusTransmitted ? MessengerFolder.MessengerFolderSent : MessengerFolder.MessengerFolderOutbox);
            MessengerStatus update = MessengerStatus.MessengerStatusUpdate;
            if (status == MessageStatus.R7MessageStatusErrorNoCredit) {
                update = MessengerStatus.MessengerStatusNoCredit;
            } else if (status == MessageStatus.R7MessageStatusReceivedByDevice) {
                update = count == parts.size() ? MessengerStatus.MessengerStatusFinished : MessengerStatus.MessengerStatusProgress;
            }
            if (!told) {
                sendStatus(update, message.getMessageId(), count - 1, parts.size() - 1);
            }
            return true;
        }
        return false;
    }

    /**
     * A part from the tracker's mailbox: its first byte is the encoding of a text (1 or 17) or the
     * type of another message. Parts with one message id make one inbox message.
     */
    @Override
    public boolean onSend(short messageId, byte[] payload) {
        ContentPart part = new ContentPart(payload);
        // The id comes from the part's own header, not from the messageId argument.
        Message message = findInboxItem(part.getMessageId());
        if (message == null) {
            // An empty payload gives code 0.
            int code = payload.length > 0 ? payload[0] : 0;
            // Example: code 17 is a text; a code of 1 or more picks the MessageType at that index
            // if there is one; 0, negative or out of range gives Unknown.
            MessageType type = code == 17 ? MessageType.MessageTypeText : code > 0 && code < MessageType.values().length ? MessageType.cloneValues()[code] : MessageType.MessageTypeUnknown;
            // Code 17 selects Windows-1251 decoding; every other type is created with Latin-1.
            message = MessageFactory.createMessage(type, code == 17 ? MessageEncoding.MessageEncodingWindows1251 : MessageEncoding.MessageEncodingLatin1);
            // A type the factory cannot build is dropped but still answered with true, like a
            // taken part.
            if (message == null) {
                return true;
            }
            message.setMessageId(part.getMessageId());
            message.setStatus(MessageStatus.R7MessageStatusReceived);
            // A new message goes to the top of the inbox before its first part is added.
            inbox.add(0, message);
        } else {
            for (MessagePart each : (ArrayList<MessagePart>) message.getParts()) {
                // The same part again, through an overlapping request: it was taken, charged and
                // acked when it first came.
                if (Arrays.equals(each.getData(), payload)) {
                    return false;
                }
            }
        }
        // Texts take parts through addPart with the total count; other types place the part at its
        // part number.
        if (message instanceof TextMessage) {
            ((TextMessage) message).addPart(part, part.getTotalParts());
        } else {
            message.setPart(new IncomingMessagePart(payload), part.getPartNumber());
        }
        int received = 0;
        for (MessagePart each : (ArrayList<MessagePart>) message.getParts()) {
            // A part counts as received only with more than 5 data bytes.
            if (each.getData() != null && each.getData().length > 5) {
                received++;
            }
        }
        // Example: a total of 3 with two parts received gives Partial; the third makes it Full.
        boolean full = received == part.getTotalParts();
        message.setCompleteness(full ? MessageCompleteness.MessageCompletenessFull : MessageCompleteness.MessageCompletenessPartial);
        if (full && message instanceof TextMessage) {
            // The stream is the sender's address, ':' and the text; the address opens the first part.
            TextMessage text = (TextMessage) message;
            // Decoded byte for byte as ISO-8859-1 only to find the ':' and the addresses.
            String stream = new String(((ContentPart) text.getParts().get(0)).getPayload(), Charsets.ISO_8859_1);
            int colon = stream.indexOf(':');
            // Example: "a,b:hi" gives contacts a and b; a colon at index 0 or none adds no
            // contacts, and contacts already set are kept.
            if (colon > 0 && text.getContacts().isEmpty()) {
                for (String address : stream.substring(0, colon).split(",")) {
                    TextMessageContact contact = new TextMessageContact(null, address, ContactsHelper.getContactType(address));
                    contact.prepare();
                    text.getContacts().add(contact);
                }
            }
            // The full text replaces any earlier text once the last part arrives.
            text.setText(text.getFullText());
        }
        // Saves and broadcasts even a partial message, so the inbox shows it while parts are still
        // missing.
        moveToFolder(message, MessengerFolder.MessengerFolderInbox);
        // Posted, so the tracker gets this part's delete before the next request.
        handler.post(device::requestNextMessage);
        return true;
    }

    /**
     * The mailbox is empty: nothing more to fetch.
     */
    @Override
    public void onFinish() {
    }

    /**
     * A command's last packet is written; the tracker's reply carries its status.
     */
    @Override
    public void onStatusCode(short messageId) {
    }

    /**
     * A packet of a command is written; progress follows the parts the tracker holds.
     */
    @Override
    public void onUpdate(short messageId, int sequence, int packetCount) {
    }

    // SessionListener: messaging activation, which the service grants.

    @Override
    public void onError(ActivationDesistStatus status, String message) {
        // The desist status and text are not passed on; screens only learn that it happened.
        send(ACTION + "TMActivationDesist");
    }

    @Override
    public void onMessage(String type, String title, String body) {
        // Any message from the service counts as activation success; its type, title and body are
        // not read.
        send(ACTION + "TMActivationSuccess");
    }

    /**
     * The screen that asked for activation shows how it goes.
     */
    @Override
    public void onSessionInfo(ActivationMethod method) {
    }

    @Override
    public void onStatus(ActivationError error) {
        // Communication and timeout share one broadcast; any other error sends nothing.
        if (error == ActivationError.R7ActivationErrorAuthentication) {
            send(ACTION + "TMActivationErrorAuthentication");
        } else if (error == ActivationError.R7ActivationErrorState) {
            send(ACTION + "TMActivationDesist");
        } else if (error == ActivationError.R7ActivationErrorCommunication || error == ActivationError.R7ActivationErrorTimeout) {
            send(ACTION + "TMActivationErrorCommunication");
        }
    }

    // TrackerListener: the connected tracker.

    @Override
    public void onAck(DeviceParameter deviceParameter) {
        // Only the parameter's handle goes out, as the PARAM extra.
        send(new Intent(ACTION + "TMParameterUpdateNotification").putExtra("PARAM", deviceParameter.getHandle()));
    }

    @Override
    public void onClose() {
        // A waiting unlock is dropped with the connection.
        unlockState = 0;
        send(ACTION + "TMDisconnectNotification");
    }

    @Override
    public void onConfig(CommandType commandType) {
        // The command type is not passed on.
        send(ACTION + "TMCommandSentNotification");
    }

    /**
     * Connected: the model is saved, the outbox sent and the tracker kept if so chosen. The lock
     * state is known now, so the screens waiting on it hear it even when it has not changed.
     */
    @Override
    public void onHandshake(WearableDevice wearableDevice, ActivationState activationState, LockState lockState) {
        // A null device leaves the saved model as it was.
        if (wearableDevice != null) {
            settings.edit().putString(KEY_MODEL, wearableDevice.getModel()).apply();
        }
        // Default true: with the flag never set, reconnect stays enabled.
        if (!settings.getBoolean(KEY_AUTO_DISCONNECT, true)) {
            device.disableReconnect();
        }
        send(ACTION + "TMConnectedNotification");
        send(ACTION + "TMUnlockUpdateNotification");
        // ReloadTask runs later on the main thread, after both broadcasts.
        handler.post(new ReloadTask(this));
    }

    /**
     * Ready to connect; connect() goes on at once.
     */
    @Override
    public void onIdle() {
    }

    @Override
    public void onLocation(Location location) {
        // The Location goes out as the LOCATION extra.
        send(new Intent(ACTION + "TMGpsPositionUpdatedNotification").putExtra("LOCATION", location));
    }

    @Override
    public void onPayload(byte[] payload) {
        // The payload array goes out as the DATA extra.
        send(new Intent(ACTION + "TMDeviceSerialDumpNotification").putExtra("DATA", payload));
    }

    /**
     * The tracker's status reply: its brand, for the callback waiting on it.
     */
    @Override
    public void onPosition(int current, int total) {
        // Read and cleared before the call, so a callback that sets a new one is not wiped;
        // current is ignored and only total is passed on.
        ValueCallback callback = activationCallback;
        activationCallback = null;
        if (callback != null) {
            callback.accept(total);
        }
    }

    /**
     * The tracker was left idle and dropped.
     */
    @Override
    public void onReset() {
        send(ACTION + "TMDeviceUsageTimeout");
    }

    /**
     * The credit balance changed.
     */
    @Override
    public void onSignal(int level) {
        // Id 0 and parts 0 of 0: an update tied to no message.
        sendStatus(MessengerStatus.MessengerStatusUpdate, (short) 0, 0, 0);
    }

    @Override
    public void onState(LockState lockState) {
        // Any lock state ends a waiting unlock; the state itself is not put in the broadcast.
        unlockState = 0;
        send(ACTION + "TMUnlockUpdateNotification");
    }

    /**
     * The connection's own state; its ends come as onHandshake and onClose.
     */
    @Override
    public void onSwap(ConnectionState previousState, ConnectionState currentState) {
    }

    /**
     * A connection that fails before its handshake is dropped, so it can be tried again.
     */
    @Override
    public void onDeviceError(DeviceError deviceError) {
        // Errors while connected are ignored here; DisconnectTask runs later on the main thread.
        if (!device.isConnected()) {
            handler.post(new DisconnectTask(this));
        }
    }

    /**
     * The tracker's name changed.
     */
    @Override
    public void onText(String text) {
        // Saved only: no broadcast goes out, and getDeviceName returns it from now on.
        settings.edit().putString(KEY_NAME, text).apply();
    }

    @Override
    public void onBattery(int level, Date date) {
        // The date is not sent; VALUE holds the level as an int.
        send(new Intent(ACTION + "TMBatteryUpdateNotification").putExtra("VALUE", level));
    }

    // MapListener: the tracker's GPRS settings.

    /**
     * The settings were taken; read them back.
     */
    @Override
    public void onReady() {
        // Each accepted write is followed by a fresh read, which answers through onData.
        device.requestGprsConfig();
    }

    @Override
    public void onData(Map map) {
        // Every key and value becomes a string extra; a null value becomes the text "null".
        Intent intent = new Intent(ACTION + "TMGprsConfigNotification");
        for (Object key : map.keySet()) {
            intent.putExtra(String.valueOf(key), String.valueOf(map.get(key)));
        }
        send(intent);
    }
}
