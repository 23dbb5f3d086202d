/*
 * Exercises MessengerManager as the app starts it, over the Tracker and ServiceServer set up by
 * TrackerTestCase. Each test calls connect(50) first, so the tracker is activated and reports a
 * credit of 50. Sending queues a text, waits for it to reach the sent items, and then reads back
 * the framed parts the tracker received. Receiving uses hold to give the tracker a multi-part
 * text; once the inbox fills, the test checks the credit charged and the assembled message.
 * Calling MessengerManager.init again afterwards shows what was saved, both for a received message
 * and for a deletion.
 */
package app.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ble.DeviceConnection;
import app.messenger.model.MessageReadStatus;
import app.messenger.model.TextMessageContactType;
import device.r7.status.MessageStatus;
import messaging.Message;
import messaging.TextMessage;
import messaging.TextMessageContact;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** MessengerManager as MessengerApplication starts it, with the stand-in tracker. */
@RunWith(RobolectricTestRunner.class)
public class MessengerManagerTest extends TrackerTestCase {
    /**
     * 27 characters repeated 15 times gives 405 characters; with a 14-character "number:" prefix
     * that is 419 bytes, more than fits in one 327-byte part.
     */
    private static final String TEXT = "Position 56N 3W, all well. ".repeat(15);

    @Test
    public void queuedMessageGoesOutAsFramedPartsAndEndsInSentOnceTransmitted() {
        connect(50);
        MessengerManager manager = MessengerManager.getInstance();
        TextMessage message = manager.queueMessage(TEXT, new ArrayList<>(List.of(new TextMessageContact("Ann", "+447700900123", TextMessageContactType.TextMessageContactTypeTelephone))));
        // The message only reaches the sent items after the tracker has taken every part, so the
        // part checks below see the complete set.
        await(() -> manager.getSentItems().contains(message));

        // [encoding 1][message id][2 parts][index][share of "+447700900123:" + TEXT]
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int index = 0;
        // Every part starts with a 5-byte header, and only the bytes after it are added to the
        // rebuilt text.
        for (byte[] part : tracker.sent()) {
            ByteBuffer header = ByteBuffer.wrap(part);
            assertEquals(1, header.get());
            assertEquals(message.getMessageId(), header.getShort());
            assertEquals(2, header.get());
            assertEquals(index++, header.get());
            stream.write(part, 5, part.length - 5);
        }
        // 419 bytes split into exactly two parts.
        assertEquals(2, index);
        assertEquals("+447700900123:" + TEXT, stream.toString());
        assertEquals(MessageStatus.R7MessageStatusTransmitted, message.getStatus());
        assertTrue(manager.getOutbox().isEmpty());
    }

    @Test
    public void heldMessageIsFetchedAssembledAndStoredAndSurvivesRestart() {
        connect(50);
        // 419 bytes are split by hold into parts of 327 and 92 bytes, which reach the tracker
        // under ids 7 and 8.
        hold((short) 7, "+447700900456", TEXT);
        await(() -> MessengerManager.getInstance().getInbox().size() == 1);
        // Each part charged once, a credit a started 50 bytes: 332 bytes, then 5 + 92.
        assertEquals(50 - 7 - 2, DeviceConnection.getInstance().getCreditBalance());

        // Starting the manager again reloads its state, so the inbox read here is the one that was
        // saved, not the one held in memory.
        MessengerManager.init(app);
        TextMessage message = (TextMessage) MessengerManager.getInstance().getInbox().get(0);
        assertEquals(TEXT, message.getFullText());
        assertEquals("+447700900456", message.getFirstContact().getAddress());
        assertEquals(MessageReadStatus.MessageReadStatusUnRead, message.getReadStatus());
    }

    @Test
    public void deletedMessageStaysDeleted() {
        connect(50);
        hold((short) 7, "+447700900456", "Hello");
        MessengerManager manager = MessengerManager.getInstance();
        await(() -> manager.getInbox().size() == 1);
        // The message is removed from the live inbox list and saveInboxItem is called for it; the
        // empty inbox after the new init shows that the removal was saved.
        Message message = manager.getInbox().remove(0);
        manager.saveInboxItem(message);

        MessengerManager.init(app);
        assertTrue(MessengerManager.getInstance().getInbox().isEmpty());
    }
}
