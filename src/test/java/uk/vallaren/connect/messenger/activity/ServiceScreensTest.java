/*
 * Drives the registration, activation, credits and help screens through their views, as a user
 * would, and checks what the screens show and what reached the server object inherited from the
 * test base. Each screen is built by open with a plain intent and brought up to resumed. Results
 * that arrive asynchronously are awaited by polling, usually on the message of the latest alert
 * dialog, which message() reads. connectTracker must run before any screen that needs a live
 * connection, and it grants its permissions before connect is called.
 */
package uk.vallaren.connect.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ble.DeviceConnection;
import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TrackerTestCase;

/** The service's web screens, opened as My Device and Advanced open them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest extends TrackerTestCase {

    @Test
    public void registersANewAccountAndRefusesATakenUsername() throws Exception {
        Registration first = register("Ann Example", "ann@mail.example", "ann", "secret1");
        // The success message comes back after the server round trip, so it is awaited rather than
        // read at once.
        await(() -> message().equals("Your account has been created!"));
        assertEquals("Ann Example", server.accounts.get("ann").get("name"));
        // After success the username is saved in the app's shared preferences under the key shown.
        assertEquals("ann", app.getSharedPreferences("uk.vallaren.connect", 0).getString("R7_TM_U", null));

        // The name, email and password differ and only the username repeats, so the clash alone
        // must cause the refusal.
        register("Ann Other", "ann2@mail.example", "ann", "secret2");
        await(() -> message().startsWith("The username 'ann' has already been taken"));
        // The refused registration leaves the first account's stored name untouched.
        assertEquals("Ann Example", server.accounts.get("ann").get("name"));
        first.finish();
    }

    @Test
    public void formWithAnEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        // Only the full name is empty; every other field is filled.
        register("", "bob@mail.example", "bob", "secret1");
        // The progress dialog shown just before the request would be the latest one.
        assertEquals("Please complete all of the fields", message());
    }

    @Test
    public void aUsernameShowsTheAddressItGives() throws Exception {
        Registration registration = open(Registration.class);
        ((EditText) registration.findViewById(R.id.reg_username)).setText("Ann.Example");
        assertEquals("ann.example@messenger.example", ((TextView) registration.findViewById(R.id.reg_status)).getText().toString());
    }

    @Test
    public void activationShowsTheServiceRefusal() throws Exception {
        connectTracker();
        AppActivation activation = open(AppActivation.class);
        ((EditText) activation.findViewById(R.id.username)).setText("ann");
        ((EditText) activation.findViewById(R.id.password)).setText("secret1");
        // Submitting sends the username and password, and the service's refusal comes back as the
        // dialog message.
        activation.findViewById(R.id.activation_submit).performClick();
        await(() -> message().equals("Invalid Username/Password, please try again"));
        // A refused activation leaves the connection unactivated.
        assertTrue(!DeviceConnection.getInstance().isActivated());
    }

    @Test
    public void creditsShowsTheBalanceSetOnTheServer() throws Exception {
        // Behind the licence check: the activation the app itself saves once the service grants it.
        activation().commit();
        connectTracker();
        // The balance the connection fetched on connecting (still empty) has come back.
        await(() -> DeviceConnection.getInstance().getCreditUpdatedAt().getTime() > 0);
        Credits credits = open(Credits.class);
        ListView list = credits.findViewById(R.id.list);
        // The balance is changed only after the screen has opened, so "42 credits" can only come
        // from a fetch that the click below triggers.
        server.setCreditBalance(42);
        // Clicking position 1 of the list asks for the balance again, and the result shows in the
        // first row.
        list.performItemClick(null, 1, 0);
        await(() -> {
            View row = list.getChildAt(0);
            return ((TextView) row.findViewById(R.id.credit_balance)).getText().toString().equals("42 credits");
        });
    }

    @Test
    public void helpSendsTheFactsItShows() throws Exception {
        connectTracker();
        Help help = open(Help.class);
        ListView list = help.findViewById(R.id.help_entries_list);
        StringBuilder shown = new StringBuilder();
        // Rows come from the adapter's getView rather than the list's children, so every entry is
        // rendered whether or not it is laid out. Each adds "label=value,", such as "Mac="
        // followed by the address and a comma.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            shown.append(((TextView) row.findViewById(R.id.hdr_contacts_name)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.text)).getText()).append(',');
        }
        assertTrue(shown.toString().contains("Mac=" + ADDRESS + ","));
        assertTrue(shown.toString().contains("App Version=1.6.0 [1],"));
        // A bare RoboMenuItem is enough to trigger the send.
        help.onOptionsItemSelected(new RoboMenuItem());
        await(() -> !server.infos.isEmpty());
        // The first info the server received must equal the shown text exactly, with the same row
        // order and separators.
        assertEquals(shown.toString(), server.infos.get(0));
        // After sending, the screen confirms with the help string as the dialog message.
        await(() -> message().equals(help.getText(R.string.help).toString()));
    }

    /**
     * Fills every field and submits, returning the activity without waiting. The same password
     * goes into both password fields, so a mismatch never causes a refusal.
     */
    private Registration register(String name, String email, String login, String password) {
        Registration registration = open(Registration.class);
        ((EditText) registration.findViewById(R.id.reg_full_name)).setText(name);
        ((EditText) registration.findViewById(R.id.reg_email)).setText(email);
        ((EditText) registration.findViewById(R.id.reg_username)).setText(login);
        ((EditText) registration.findViewById(R.id.reg_password)).setText(password);
        ((EditText) registration.findViewById(R.id.reg_confirm_password)).setText(password);
        registration.findViewById(R.id.register_button).performClick();
        return registration;
    }

    /** Starts the screen with the intent My Device and Advanced start it with. */
    private <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are ready for findViewById.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /** The tracker the Wizard saved, connected as the app connects it. */
    private void connectTracker() {
        // Both Bluetooth permissions are granted before connecting, and idle then runs the queued
        // connection work so isConnected can be checked at once.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        connect("GF 12345", "", null);
        idle();
        assertTrue(DeviceConnection.getInstance().isConnected());
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns an empty string when no dialog has been shown yet, so await conditions can poll
        // before the first dialog without a null check. String.valueOf turns a missing message
        // into "null".
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }
}
