/*
 * Screen for writing a message to a set of contact tokens plus two group toggles. Every change to
 * the text, recipients or toggles goes through refreshUi, which rewrites the action-bar subtitle
 * with a character count and credit estimate and rebuilds the menu, so Send is enabled only when
 * there is text and a target. sendMessage checks length, credit and reachability, then queues the
 * text through MessengerManager. Status broadcasts received between onStart and onStop then drive
 * the progress bar for that queued message only. Contacts come from the cached list, from the
 * system picker after a READ_CONTACTS grant, or from a background ContactLoader thread.
 */
package uk.vallaren.connect.messenger.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import messaging.TextMessage;
import messaging.TextMessageContact;
import app.messenger.ContactsHelper;
import app.messenger.MessengerManager;
import app.messenger.MessengerMessageMode;
import app.messenger.MessengerUserMode;
import app.messenger.ProviderInfo;
import app.messenger.model.MessengerStatus;
import app.messenger.model.TextMessageContactType;
import com.tokenautocomplete.TokenCompleteTextView;
import uk.vallaren.connect.messenger.R;
import uk.vallaren.connect.messenger.TigerContactView;
import uk.vallaren.connect.messenger.model.TigerMessageStatusUpdate;
import com.google.common.base.Strings;

public class Compose extends Activity {
    EditText messageInput;
    TigerContactView recipients;
    ProgressBar progressBar;

    ToggleButton myGroupToggle;
    ToggleButton yblogToggle;
    private Button pickContactButton;
    private BroadcastReceiver statusReceiver;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private LinearLayout footer;
    /**
     * Set when a message is queued and cleared only if queueMessage refuses it, so Send stays
     * disabled for the rest of this screen's life once a message has gone.
     */
    private Boolean sending = Boolean.FALSE;
    /**
     * Holds the message returned by queueMessage. Status broadcasts are matched against its id, so
     * updates for other messages leave the progress bar alone.
     */
    private TextMessage pendingRequest = null;
    /**
     * Applied first in createInputFilters, ahead of the length limit.
     */
    public InputFilter characterFilter = new ComposeCharsetInputFilter(this);


    private void setupViews() {
        // Adjust-resize shrinks the window when the soft keyboard opens, rather than panning the
        // content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.progressBar.setVisibility(View.GONE);
        this.recipients.setDeletionStyle(TokenCompleteTextView.TokenDeleteStyle.Clear);
        this.recipients.setPrefix("To: ");
        // Duplicate tokens are refused, and setThreshold(1) below starts suggestions from the
        // first typed character.
        this.recipients.allowDuplicates(false);
        this.recipients.allowCollapse(false);
        this.recipients.performBestGuess(true);
        this.recipients.setThreshold(1);
        this.recipients.setTokenListener(new ComposeCallback(this));
        this.recipients.setOnClickListener(this::onRecipientsClick);
        // The adapter is given ContactsHelper.getContacts() as it stands when the views are set
        // up.
        this.recipients.setAdapter(new ComposeRecipientFilter(this, this, android.R.layout.simple_list_item_1, ContactsHelper.getContacts()));
        this.pickContactButton.setOnClickListener(new ComposePickContactListener(this));
        this.checkedListener = new ComposeCheckedChangeListener(this);
        this.yblogToggle.setOnCheckedChangeListener(this.checkedListener);
        this.myGroupToggle.setOnCheckedChangeListener(this.checkedListener);
        this.messageInput.addTextChangedListener(new ComposeTextWatcher(this));
        // The LengthFilter takes maxMessageLength() at the moment this runs, which is 5000 unless
        // a telephone recipient is already present.
        this.messageInput.setFilters(createInputFilters());
    }

    final void pickContact() {
        String[] neededPermissions = {Manifest.permission.READ_CONTACTS};
        boolean needsPermissions = false;
        // The bound of 1 matches the single entry in neededPermissions.
        for (int index = 0; index < 1; index = index + 1) {
            needsPermissions |= ContextCompat.checkSelfPermission(this, neededPermissions[index]) != PackageManager.PERMISSION_GRANTED;
        }

        if (needsPermissions) {
            // Request code 1 is the one onRequestPermissionsResult waits for. The picker below
            // uses code 0, which onActivityResult checks.
            ActivityCompat.requestPermissions(this, neededPermissions, 1);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        }
    }

    final void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this).setTitle(getText(R.string.permissionDeniedTitle)).setCancelable(false).setMessage(getText(R.string.contactsRequestDeniedText)).setNegativeButton(getText(R.string.ok), null).show();
    }

    private void showNoConnectionDialog() {
        new AlertDialog.Builder(this).setTitle(getText(R.string.noConnectionTitle)).setCancelable(false).setMessage(getText(R.string.noConnectionMsg)).setNegativeButton(getText(R.string.ok), null).show();
    }

    final void showContactUnreachableDialog(TextMessageContact contact) {
        CharSequence title;
        CharSequence message;
        // Email contacts get the email text and every other type, such as telephone, gets the SMS
        // text. Pressing OK hands the contact to ComposeContactClickListener.
        if (contact.getType() == TextMessageContactType.TextMessageContactTypeEmail) {
            title = getText(R.string.emailUnreachableTitle);
            message = getText(R.string.emailUnreachableText);
        } else {
            title = getText(R.string.emailUnreachableTitle);
            message = getText(R.string.smsUnreachableText);
        }

        new AlertDialog.Builder(this).setTitle(title).setCancelable(false).setMessage(message).setNegativeButton(getText(R.string.ok), new ComposeContactClickListener(this, contact)).show();
    }

    final void showChooseRecipientDialog(String text, ArrayList contactList) {
        final int contactCount = contactList.size();
        final CharSequence[] contactNames = new CharSequence[contactCount];
        // Names are filled in list order, so the index of a tapped item is also the index into
        // contactList that ComposeRecipientListener receives.
        for (int index = 0; index < contactList.size(); index = index + 1) {
            final TextMessageContact contact = (TextMessageContact) contactList.get(index);
            contactNames[index] = contact.getDisplayName();
        }
        // An empty list shows no dialog at all.
        if (contactCount != 0) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("" + text).setItems(contactNames, new ComposeRecipientListener(this, contactList));
            final AlertDialog dialogBox = dialogBuilder.create();
            dialogBox.show();
        }
    }

    private void loadContact(Uri uri) {
        // Each call starts a new thread, which keeps the contact lookup off the UI thread.
        Thread contactLoadThread = new Thread(new ContactLoader(this, uri));
        contactLoadThread.start();
    }

    final void showMessageTooLongDialog() {
        // The limit quoted is whatever maxMessageLength() returns for the current recipients: 1415
        // or 5000.
        new AlertDialog.Builder(this).setTitle(getText(R.string.messageLengthTitle)).setCancelable(false).setMessage("The maximum size for this type of message is " + maxMessageLength() + " " + getText(R.string.characters)).setNegativeButton(getText(R.string.ok), null).create().show();
    }

    private void updateSubtitle() {
        final MessengerManager mgr = MessengerManager.getInstance();
        final int messageLength = messageInput.getText().toString().length();

        String subtitle;

        // A single character reads "1 character". The credit suffix is added only in normal
        // message mode and only when there is a recipient or a checked toggle. For example, "Hi"
        // to one email contact named Ann gives 2+3 = 5, one credit, so the subtitle is "2
        // characters/1 credit".
        if (messageLength > 0) {
            if (messageLength == 1) {
                subtitle = messageLength + " " + getText(R.string.character);
            } else {
                subtitle = messageLength + " " + getText(R.string.characters);
            }

            final int credits = countCredits();
            if (mgr.getMessageMode() == MessengerMessageMode.MessengerMessageModeNormal && (this.recipients.getObjects().size() > 0 || yblogToggle.isChecked() || myGroupToggle.isChecked())) {
                if (credits == 0) {
                    subtitle += "/ Free!";
                } else if (credits == 1) {
                    subtitle += "/" + credits + " credit";
                } else {
                    subtitle += "/" + credits + " credits";
                }
            }
        } else {
            subtitle = "";
        }

        // An empty subtitle becomes null, so the action bar drops the subtitle line instead of
        // showing a blank one.
        if (subtitle.length() == 0) {
            subtitle = null;
        }

        getActionBar().setSubtitle(subtitle);
    }

    final void onContactSelected(TextMessageContact contact) {
        // A contact carrying a lookup URI is removed as a token and resolved in the background by
        // loadContact. Special contacts, and contacts reachable under the current locale, stay as
        // they are; any other contact brings up the unreachable dialog.
        if (contact.getLookupUri() != null) {
            recipients.removeObject(contact);
            loadContact(contact.getLookupUri());
        } else if (contact.isSpecial() || contact.isReachable(getResources().getConfiguration().locale)) {
            // nothing to do
        } else {
            showContactUnreachableDialog(contact);
        }

        // This runs on every path, so the subtitle and Send state follow the new recipient list.
        refreshUi();
    }

    private void sendMessage() {
        MessengerManager manager = MessengerManager.getInstance();
        // The checks run in order: length, then credit in normal mode only, then the reachability
        // of each token. The loop stops at the first unreachable token and shows its dialog, and
        // nothing is queued if any check fails.
        if (this.messageInput.getText().toString().length() > maxMessageLength()) {
            showMessageTooLongDialog();
            return;
        }

        if (manager.getMessageMode() == MessengerMessageMode.MessengerMessageModeNormal) {
            if (!manager.hasEnoughCredits(countCredits())) {
                showNoConnectionDialog();
                return;
            }
        }
        ArrayList<TextMessageContact> contactList = new ArrayList();
        for (TextMessageContact contact : (List<TextMessageContact>) this.recipients.getObjects()) {
            if (contact.isReachable(getResources().getConfiguration().locale)) {
                contactList.add(contact);
            } else {
                showContactUnreachableDialog(contact);
                return;
            }
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        // The group toggles are added as contacts only after the reachability loop, so they are
        // never checked for reachability.
        if (yblogToggle.isChecked()) {
            contactList.add(new TextMessageContact(TextMessageContactType.TextMessageContactTypeYblog));
        }

        if (myGroupToggle.isChecked()) {
            contactList.add(new TextMessageContact(TextMessageContactType.TextMessageContactTypeMyGroup));
        }

        // Send is marked busy and the menu rebuilt before queueing, which disables the Send item
        // through onCreateOptionsMenu.
        sending = Boolean.TRUE;
        invalidateOptionsMenu();
        pendingRequest = MessengerManager.getInstance().queueMessage(this.messageInput.getText().toString(), contactList);
        // A null result from queueMessage is reported as an over-length message, and Send is
        // enabled again so the user can shorten it.
        if (pendingRequest == null) {
            sending = Boolean.FALSE;
            invalidateOptionsMenu();
            showMessageTooLongDialog();
        } else {
            // After a successful queue, ComposeBackPressTask is posted to run five seconds later
            // on this thread's looper.
            new Handler().postDelayed(new ComposeBackPressTask(this), 5000);
        }
    }

    private int countCredits() {
        // The address part and the SMS parts are charged separately. For the address part, the
        // total is the message length plus each display name's length, plus 1 per checked toggle,
        // plus one comma between each pair of recipients. That total is divided by 50 and rounded
        // up, with a minimum of 1.
        int totalLength = messageInput.getText().toString().length();
        int recipientCount = 0;
        for (TextMessageContact contact : (List<TextMessageContact>) recipients.getObjects()) {
            totalLength += contact.getDisplayName().length();
            recipientCount += 1;
        }
        if (yblogToggle.isChecked()) {
            totalLength += 1;
            recipientCount += 1;
        }

        if (myGroupToggle.isChecked()) {
            totalLength += 1;
            recipientCount += 1;
        }
        double totalLengthWithCommas = recipientCount > 0 ? (double) (totalLength + (recipientCount - 1)) : (double) totalLength;
        int credits = (int) Math.ceil(totalLengthWithCommas / 50.0d);
        if (credits < 1) {
            credits = 1;
        }

        // SMS parts are ceil(length / 160), at least 1, charged once per telephone recipient.
        // Example: 120 characters to email contact "Ann" and telephone contact "Bob" gives
        // 120+3+3+1 = 127, so 3 credits, plus 1 part for Bob, 4 in total.
        double messageLength = (double) messageInput.getText().toString().length();
        double messageCount = Math.ceil(messageLength / 160.0d);
        if (messageCount < 1.0d) {
            messageCount = 1.0d;
        }

        for (TextMessageContact contact : (List<TextMessageContact>) recipients.getObjects()) {
            if (contact.getType() == TextMessageContactType.TextMessageContactTypeTelephone) {
                credits += (int) messageCount;
            }
        }
        // With no recipient and no toggle, the estimate is 0 whatever the text length.
        if (recipients.getObjects().size() == 0 && !myGroupToggle.isChecked() && !yblogToggle.isChecked()) {
            return 0;
        }
        return credits;
    }

    private void scheduleRefresh() {
        // Used after an offline or finished status update; ComposeHideSubtitleTask runs one second
        // later.
        new Handler().postDelayed(new ComposeHideSubtitleTask(this), 1000);
    }

    final InputFilter[] createInputFilters() {
        return new InputFilter[]{characterFilter, new InputFilter.LengthFilter(maxMessageLength())};
    }


    private void onRecipientsClick(View view) {
        // Tapping the field starts the pick flow only when the contact cache is empty, and that
        // flow may first request READ_CONTACTS.
        if (ContactsHelper.getContacts().isEmpty()) {
            pickContact();
        }
    }


    final int maxMessageLength() {
        // Any telephone recipient lowers the limit to 1415 characters for the whole message;
        // otherwise the limit is 5000.
        for (TextMessageContact contact : (List<TextMessageContact>) recipients.getObjects()) {
            if (contact.getType() == TextMessageContactType.TextMessageContactTypeTelephone) {
                return 1415;
            }
        }
        return 5000;
    }

    final void onMessageStatusUpdated(Bundle state) {
        if (state != null) {
            // The update arrives as a parcelable under "MSG". A missing bundle or update is
            // ignored.
            TigerMessageStatusUpdate statusUpdate = (TigerMessageStatusUpdate) state.getParcelable("MSG");
            new StringBuilder().append("messageStatusUpdated ").append(state);
            if (statusUpdate != null) {
                // Offline triggers a reconnect and then falls through to scheduleRefresh.
                // No-credit shows its dialog for any message id, and its OK button leaves the
                // screen through ComposeBackListener.
                if (statusUpdate.getStatus() == MessengerStatus.MessengerStatusOffline) {
                    MessengerManager.getInstance().connect();
                } else {
                    if (statusUpdate.getStatus() == MessengerStatus.MessengerStatusNoCredit) {
                        new AlertDialog.Builder(this).setTitle("Insufficient Credit").setCancelable(false).setMessage("This message will be kept in the Outbox and sent when your account is updated").setNegativeButton("Ok", new ComposeBackListener(this)).create().show();
                        return;
                    }
                    if (statusUpdate.getStatus() == MessengerStatus.MessengerStatusStarted) {
                        // Started and progress updates change the UI only for the pending message;
                        // updates for any other message return without effect.
                        if (pendingRequest != null && pendingRequest.getId() == statusUpdate.getMessageId()) {
                            getActionBar().setSubtitle(getText(R.string.starting));
                            progressBar.setMax(1);
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                    if (statusUpdate.getStatus() == MessengerStatus.MessengerStatusProgress) {
                        if (pendingRequest != null && pendingRequest.getId() == statusUpdate.getMessageId()) {
                            // Parts are zero-based, so currentPart 0 with lastPart 2 shows "1 / 3"
                            // and sets the bar to 1 of 3.
                            getActionBar().setSubtitle(getText(R.string.sendingProgress) + " " + (statusUpdate.getCurrentPart() + 1) + " / " + (statusUpdate.getLastPart() + 1));
                            progressBar.setMax(statusUpdate.getLastPart() + 1);
                            progressBar.setProgress(statusUpdate.getCurrentPart() + 1);
                            progressBar.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                    // Any other status, or a finished update for a different message, is ignored.
                    // Only the pending message's finish fills the bar and schedules the refresh.
                    if (statusUpdate.getStatus() != MessengerStatus.MessengerStatusFinished || pendingRequest == null || pendingRequest.getId() != statusUpdate.getMessageId()) {
                        return;
                    }
                    getActionBar().setSubtitle(getText(R.string.messageSent));
                    progressBar.setProgress(progressBar.getMax());
                }
                scheduleRefresh();
            }
        }
    }

    final void refreshUi() {
        updateSubtitle();
        // Rebuilding the menu re-runs onCreateOptionsMenu, which decides whether Send is enabled.
        invalidateOptionsMenu();
    }

    private void registerStatusReceiver() {
        statusReceiver = new ComposeReceiver(this);
        // From Android 13 the receiver is registered as not exported, which limits it to
        // broadcasts from this app. onStop undoes this registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, new IntentFilter("uk.vallaren.connect.TMMessageStatusUpdatedNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, new IntentFilter("uk.vallaren.connect.TMMessageStatusUpdatedNotification"));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 is the contact picker started by pickContact. A cancelled pick returns another
        // result code and is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadContact(data.getData());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        this.messageInput = (EditText) findViewById(R.id.message);
        this.myGroupToggle = (ToggleButton) findViewById(R.id.myGroup);
        this.yblogToggle = (ToggleButton) findViewById(R.id.yblog);
        this.recipients = (TigerContactView) findViewById(R.id.recipients);
        this.pickContactButton = (Button) findViewById(R.id.pickContactButton);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.footer = (LinearLayout) findViewById(R.id.footer);
        setupViews();
        final MessengerManager mgr = MessengerManager.getInstance();
        // Prefill and visibility setup run only on a fresh launch, not when the activity is
        // recreated with saved state.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();

            if (args != null && !Strings.isNullOrEmpty(args.getString("TO_ADDRESS"))) {
                final String name = args.getString("TO_NAME");
                final String address = args.getString("TO_ADDRESS");
                // Without a TO_NAME extra, the address doubles as the display name, and its type
                // comes from ContactsHelper.getContactType.
                final String displayName = Strings.isNullOrEmpty(name) ? address : name;
                final TextMessageContactType contactType = ContactsHelper.getContactType(address);
                recipients.addObject(new TextMessageContact(displayName, address, contactType));
                refreshUi();
                updateSubtitle();
            }
            if (!Strings.isNullOrEmpty(getIntent().getStringExtra("MSG"))) {
                messageInput.setText(getIntent().getStringExtra("MSG"));
                updateSubtitle();
            }
            // The yblog toggle is hidden for any user mode other than master. The provider can
            // also hide both toggles and the footer.
            if (mgr.getUserMode() != MessengerUserMode.MessengerUserModeMaster) {
                this.yblogToggle.setVisibility(View.INVISIBLE);
            }
            if (ProviderInfo.hidesGroupToggles()) {
                yblogToggle.setVisibility(View.INVISIBLE);
                myGroupToggle.setVisibility(View.INVISIBLE);
            }
            if (ProviderInfo.hidesFooter()) {
                footer.setVisibility(View.GONE);
            }

            ContactsHelper.loadContacts();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_compose, menu);
        final MenuItem sendItem = menu.findItem(R.id.action_send_compose);
        // Send stays disabled when the text is empty, when there is no recipient and no toggle, or
        // while a send is in progress.
        if (this.messageInput.getText().length() == 0 || (this.recipients.getObjects().size() == 0 && !this.yblogToggle.isChecked() && !this.myGroupToggle.isChecked())) {
            sendItem.setEnabled(false);
        }
        if (sending) {
            sendItem.setEnabled(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_send_compose) {
            sendMessage();
        }

        // Returns true for every item, including items other than Send.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a single granted result for request 1 counts. The contact cache is filled if it is
        // empty, then pickContact runs again and now opens the picker.
        if (requestCode == 1 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ContactsHelper.getContacts().size() == 0) {
                ContactsHelper.loadContacts();
            }
            pickContact();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerStatusReceiver();
        getActionBar().setTitle(ProviderInfo.getProviderName() + " - " + getText(R.string.compose));
        refreshUi();
        // The keyboard task is delayed 500 ms after start.
        new Handler().postDelayed(new ShowKeyboardTask(this), 500);
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Exceptions are swallowed, for example when the receiver is not registered.
            unregisterReceiver(statusReceiver);
        } catch (Exception e) {
        }
    }
}
