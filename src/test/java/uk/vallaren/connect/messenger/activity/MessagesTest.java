/*
 * UI tests of Home, ViewMessage and Compose, running over TrackerTestCase's tracker and server.
 * Received texts are put on the tracker with hold, sent ones are read back from tracker.sent(),
 * and the MessengerManager inbox and sent items confirm the outcome. The helper rows opens a Home
 * tab and lays out its list; compose opens Compose from Home's device list and fills in a
 * recipient and a text. Tests that compose run with the xlarge qualifier because the Compose row
 * only shows on large screens. Swipe tests send touch events straight to the list and confirm each
 * dialog that appears.
 */
package uk.vallaren.connect.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.messenger.MessengerManager;
import app.messenger.model.MessageReadStatus;
import messaging.Message;
import standin.Contacts;
import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** The messages screens as Home opens them, with the stand-in tracker. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends TrackerTestCase {

    @Test
    public void heldMessageShowsUnreadWithBadgeAndIsReadOnceViewed() {
        // With 50 credit connected, hold can deliver the text and the inbox fills.
        connect(50);
        // Home is open before the text arrives, so the badge must update while the screen is
        // showing.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        hold((short) 7, "+447700900456", "Camp at the col tonight");
        await(() -> MessengerManager.getInstance().getInbox().size() == 1);
        Message message = MessengerManager.getInstance().getInbox().get(0);
        TextView badge = tab(home, 1, 2);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        View row = rows(home, 1, R.id.messages_list).get(0);
        TextView sender = row.findViewById(R.id.title);
        assertEquals("+447700900456", sender.getText().toString());
        // An unread message is shown in bold.
        assertEquals(Typeface.BOLD, sender.getTypeface().getStyle());
        ListView list = home.findViewById(R.id.messages_list);
        // Clicking the row starts ViewMessage; the intent it started is then used to build that
        // activity.
        list.performItemClick(row, 0, 0);
        ViewMessage view = Robolectric.buildActivity(ViewMessage.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView fields = view.findViewById(R.id.message_detail_list);
        // populateItems lays out the rows so that getChildAt finds the sender at row 0 and the
        // body at row 3.
        shadowOf(fields).populateItems();
        assertEquals("From: +447700900456", ((TextView) fields.getChildAt(0).findViewById(R.id.status)).getText().toString());
        assertEquals("Camp at the col tonight", ((TextView) fields.getChildAt(3).findViewById(R.id.body)).getText().toString());
        // Opening the message marks it read, and the badge then hides. The wait is needed because
        // that update is posted, not done in line.
        assertEquals(MessageReadStatus.MessageReadStatusRead, message.getReadStatus());
        await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void viewMessageWithNoCurrentMessageOpensWithoutMenu() {
        // With no current message, ViewMessage opens with no options menu and an empty detail
        // list.
        MessengerManager.getInstance().multiPartMessage = null;
        ViewMessage view = Robolectric.buildActivity(ViewMessage.class).setup().get();
        assertNull(shadowOf(view).getOptionsMenu());
        assertEquals(0, ((ListView) view.findViewById(R.id.message_detail_list)).getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void messageToTypedAndPickedRecipientsReachesTrackerAndShowsInSent() {
        // The picked contact's Uri comes back from the contacts helper and is handed to Compose as
        // the picker's result below.
        Uri bea = Contacts.install().add("Bea", "+447700900789", null);
        // Picking a contact needs READ_CONTACTS, so it is granted before Compose reads the Uri.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        connect(50);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Compose compose = compose(home, "+447700900123", "Summit at noon");
        compose.findViewById(R.id.pickContactButton).performClick();
        shadowOf(compose).receiveResult(shadowOf(compose).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(bea));
        // The pick is followed by a list dialog, and its first item is chosen.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The typed number and the picked one are both recipient objects by now, and only then is
        // sending enabled.
        await(() -> compose.recipients.getObjects().size() == 2);
        assertTrue(shadowOf(compose).getOptionsMenu().findItem(R.id.action_send_compose).isEnabled());
        shadowOf(compose).clickMenuItem(R.id.action_send_compose);
        await(() -> MessengerManager.getInstance().getSentItems().size() == 1);

        byte[] part = tracker.sent().get(tracker.sent().size() - 1);
        // Recipients are joined by commas before the colon, and the part's text starts after its
        // 5-byte header.
        assertEquals("+447700900123,+447700900789:Summit at noon", new String(part, 5, part.length - 5, StandardCharsets.ISO_8859_1));
        View sent = rows(home, 2, R.id.outbox_list).get(2); // the Outbox and Sent Items headers, then the message
        // The first recipient is shown with a count of the others.
        assertEquals("+447700900123 (+1 )", ((TextView) sent.findViewById(R.id.list_title)).getText().toString());
        assertEquals(home.getString(R.string.message_status_transmitted), ((TextView) sent.findViewById(R.id.message_status_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aTwoPartMessageEndsOnMessageSent() {
        connect(50);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // 26 characters repeated 14 times gives 364, plus the 14-byte "number:" prefix gives 378
        // bytes, which is expected to go out as two parts.
        Compose compose = compose(home, "+447700900123", "Summit at noon, all well. ".repeat(14));
        shadowOf(compose).clickMenuItem(R.id.action_send_compose);
        await(() -> MessengerManager.getInstance().getSentItems().size() == 1);
        assertEquals(2, tracker.sent().size());
        assertEquals(compose.getString(R.string.messageSent), String.valueOf(compose.getActionBar().getSubtitle()));
        // The progress bar counts parts: max 2, progress 2 once both have gone.
        assertEquals(View.VISIBLE, compose.progressBar.getVisibility());
        assertEquals(2, compose.progressBar.getMax());
        assertEquals(2, compose.progressBar.getProgress());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void sendingWithoutCreditIsRefusedWithNotice() {
        // A credit of 0 makes the send be refused.
        connect(0);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Compose compose = compose(home, "+447700900123", "Summit at noon");
        shadowOf(compose).clickMenuItem(R.id.action_send_compose);
        // One idle lets the refusal dialog show.
        ShadowLooper.idleMainLooper();

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(compose.getString(R.string.noConnectionTitle), shadowOf(notice).getTitle().toString());
        assertEquals(compose.getString(R.string.noConnectionMsg), shadowOf(notice).getMessage().toString());
        assertTrue(MessengerManager.getInstance().getOutbox().isEmpty());
        // Nothing is queued and nothing reaches the tracker.
        assertTrue(tracker.sent().isEmpty());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aCharacterOutsideTheMessageCharsetIsTypedAsAQuestionMark() {
        connect(50);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The emoji is one code point written as two UTF-16 chars; it comes out as a single "?".
        Compose compose = compose(home, "+447700900123", "Summit \uD83D\uDE00");
        assertEquals("Summit ?", compose.messageInput.getText().toString());
    }

    @Test
    public void swipedMessageIsDeletedAfterConfirmation() {
        connect(50);
        hold((short) 7, "+447700900456", "Camp at the col tonight");
        await(() -> MessengerManager.getInstance().getInbox().size() == 1);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View row = rows(home, 1, R.id.messages_list).get(0);
        ListView list = home.findViewById(R.id.messages_list);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // The vertical middle of the row in screen coordinates, so the touches land on it.
        float y = at[1] + row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 90}}) {
            // All three events share one down time, and x moves from 2% to 50% to 90% of the
            // list's width, making one rightward swipe.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), move[0], at[0] + list.getWidth() * move[1] / 100f, y, 0));
        }
        // One second of looper time lets the swipe animation end and the confirmation appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.delete_message_confirm), shadowOf(confirm).getMessage().toString());
        // The message is still in the inbox until the deletion is confirmed.
        assertEquals(1, MessengerManager.getInstance().getInbox().size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MessengerManager.getInstance().getInbox().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void twoRowsSwipedTogetherAreEachDeletedAfterConfirmation() {
        connect(50);
        hold((short) 7, "+447700900456", "Camp at the col tonight");
        // Each text is a single part, so ids 7 and 8 do not overlap.
        hold((short) 8, "+447700900789", "Down by six");
        await(() -> MessengerManager.getInstance().getInbox().size() == 2);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The rows are taken once, before any swipe, so both swipes use positions from the layout
        // before anything was removed.
        List<View> rows = rows(home, 1, R.id.messages_list);
        ListView list = home.findViewById(R.id.messages_list);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // The second row is swiped before the first row's collapse has ended.
        for (View row : rows) {
            float y = at[1] + row.getTop() + row.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 90}}) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), move[0], at[0] + list.getWidth() * move[1] / 100f, y, 0));
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Every confirmation shown is accepted, one for each swiped row.
        for (android.app.Dialog confirm : ShadowAlertDialog.getShownDialogs()) {
            ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(MessengerManager.getInstance().getInbox().isEmpty());
    }

    /** A view of one of Home's tab indicators: 0 icon, 1 name, 2 badge. */
    private static TextView tab(Home home, int tab, int child) {
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        // The tab indicator is treated as a ViewGroup, and child picks icon, name or badge.
        return (TextView) ((ViewGroup) tabs.getChildTabViewAt(tab)).getChildAt(child);
    }

    /** Opens one of Home's tabs and gives the rows its list shows. */
    private static List<View> rows(Home home, int tab, int list) {
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(tab).performClick();
        // An idle lets the tab switch take effect before the list is looked up.
        ShadowLooper.idleMainLooper();
        ListView rows = home.findViewById(list);
        shadowOf(rows).populateItems();
        List<View> shown = new ArrayList<>();
        // Only the children that populateItems laid out are returned.
        for (int i = 0; i < rows.getChildCount(); i++) shown.add(rows.getChildAt(i));
        return shown;
    }

    /** Compose as MyDevice opens it (its row shows on large screens), with a typed recipient and a text. */
    private static Compose compose(Home home, String recipient, String text) {
        ListView items = home.findViewById(R.id.device_list);
        shadowOf(items).populateItems();
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = items.getChildAt(i).findViewById(R.id.address);
            // The label is null for rows without an address view. The loop does not stop at a
            // match, so every row labelled with the compose string is clicked.
            if (label != null && label.getText().toString().equals(home.getString(R.string.compose))) items.performItemClick(items.getChildAt(i), i, 0);
        }
        // Compose is built from the intent Home started when the row was clicked.
        Compose compose = Robolectric.buildActivity(Compose.class, shadowOf(home).getNextStartedActivity()).setup().get();
        compose.recipients.append(recipient);
        // performCompletion turns the typed number into a recipient object, as checked when
        // recipients are counted.
        compose.recipients.performCompletion();
        compose.messageInput.setText(text);
        // An idle lets Compose react to the recipient and the text before the caller uses it.
        ShadowLooper.idleMainLooper();
        return compose;
    }
}
