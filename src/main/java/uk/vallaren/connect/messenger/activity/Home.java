/*
 * Hosts the main tabbed screen: a device tab always, plus inbox and outbox tabs only when the
 * MessengerManager is not an IO device. One HomeBroadcastReceiver is registered in onCreate for
 * ten message, activation, timeout and connection actions and removed in onDestroy. That receiver
 * and its dialog listeners share timeoutDialog, unsentDialog and exitConfirmed with this activity.
 * updateBadges recolours the inbox and outbox indicators and shows their counts, running on create
 * and on every resume. Back first returns to the device tab, then asks for confirmation, and
 * exitHome performs the real back navigation.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import app.messenger.MessengerManager;
import app.messenger.ProviderInfo;
import app.messenger.model.MessageReadStatus;
import messaging.Message;
import uk.vallaren.connect.messenger.R;

public class Home extends FragmentActivity {
    private FragmentTabHost tabHost;
    private LayoutInflater inflater;
    private BroadcastReceiver updateReceiver;
    /**
     * Set to null by ClearPrimaryDialogListener when any of its dialog's buttons is pressed.
     */
    AlertDialog timeoutDialog;
    /**
     * Cleared by both ClearSecondaryDialogListener and ResetSecondaryDialogListener.
     */
    AlertDialog unsentDialog;
    private final String deviceTabTag ="DEVICE";
    private final String inboxTabTag ="INBOX";
    private final String outboxTabTag ="OUTBOX";
    /**
     * Boxed flag that starts false and that ClearPrimaryDialogListener sets to true.
     */
    Boolean exitConfirmed =false ;


    @Override
    public void onBackPressed() {
        // Any tab other than the first sends the user back to the device tab at index 0. Only from
        // there does back open the exit confirmation, whose negative button just closes the
        // dialog.
        if (tabHost.getCurrentTab() != 0) {
            this.tabHost.setCurrentTab(0);
        } else {
            // show dialog asking user to confirm
            new AlertDialog.Builder(this).setTitle(ProviderInfo.getProviderName()).setMessage(this.getText(R.string.device_option_exit_tinymessenger)).setNegativeButton(this.getText(2131493268), null).setPositiveButton(this.getText(R.string.device_option_exit_app), new HomeDialogClickListener(this)).create().show();
        }
    }

    /**
     * Calls the framework back handling directly, skipping the tab and confirmation logic of the
     * override above.
     */
    final void exitHome() {
        super.onBackPressed();
    }

    /**
     * updateBadges reads each indicator's children by position (icon image at 0, label at 1, count
     * text at 2) and casts the root to RelativeLayout, so activity_tab_widget must keep that
     * structure.
     */
    private View createTabIndicator(int resourceIcon, CharSequence label) {
        View view = this.inflater.inflate(R.layout.activity_tab_widget, null);
        ((TextView) view.findViewById(R.id.tab_name)).setText(label);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(resourceIcon);
        return view;
    }

    final void updateBadges() {
        MessengerManager state = MessengerManager.getInstance();

        // On IO devices the inbox and outbox tabs are never added, so getChildAt(1) and
        // getChildAt(2) would find no indicators; returning here avoids touching them.
        if (state.isIoDevice()) {
            return;
        }

        // count the unread inbox messages and the outbox messages
        int inboxCount = 0, outboxCount = 0;
        boolean inboxAlert = false, outboxAlert = false;

        // Counts only unread inbox messages, so five messages with two unread give a red badge of
        // 2. The outbox badge shows the outbox's full size.
        for (Message msg : state.getInbox()) {
            if (msg.getReadStatus() == MessageReadStatus.MessageReadStatusUnRead) {
                // show red text.
                inboxAlert = true;
                inboxCount++;
            }
        }

        if (state.getOutbox().size() > 0) {
            outboxCount = state.getOutbox().size();
            outboxAlert = true;
        }

        // change the tab to reflect new state
        RelativeLayout inbox = (RelativeLayout) tabHost.getTabWidget().getChildAt(1);
        RelativeLayout outbox = (RelativeLayout) tabHost.getTabWidget().getChildAt(2);

        if (inboxAlert) {
            // sets inbox to red
            ((ImageView) inbox.getChildAt(0)).setColorFilter(Color.RED);
            ((TextView) inbox.getChildAt(1)).setTextColor(Color.RED);

            ((TextView) inbox.getChildAt(2)).setVisibility(View.VISIBLE);
            ((TextView) inbox.getChildAt(2)).setText("" + inboxCount);
        } else {
            // set back to black
            ((ImageView) inbox.getChildAt(0)).setColorFilter(Color.BLACK);
            ((TextView) inbox.getChildAt(1)).setTextColor(Color.BLACK);

            ((TextView) inbox.getChildAt(2)).setVisibility(View.GONE);
        }

        if (outboxAlert) {
            // sets outbox to red
            ((ImageView) outbox.getChildAt(0)).setColorFilter(Color.RED);
            ((TextView) outbox.getChildAt(1)).setTextColor(Color.RED);

            ((TextView) outbox.getChildAt(2)).setVisibility(View.VISIBLE);
            ((TextView) outbox.getChildAt(2)).setText("" + outboxCount);
        } else {
            // set back to black
            ((ImageView) outbox.getChildAt(0)).setColorFilter(Color.BLACK);
            ((TextView) outbox.getChildAt(1)).setTextColor(Color.BLACK);

            ((TextView) outbox.getChildAt(2)).setVisibility(View.GONE);
        }
    }


    private void registerReceiverCompat(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void registerUpdateReceivers() {
        // Guards against registering the same receiver twice, since updateReceiver is only set
        // here.
        if (this.updateReceiver != null) {
            // receivers are already registered
            return;
        }
        // A single receiver instance is registered once per action, so its onReceive sees all ten
        // actions.
        this.updateReceiver = new HomeBroadcastReceiver(this);
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMInboxUpdatedNotification"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMOutboxUpdatedNotification"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMDeviceUsageTimeout"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMActivationErrorCommunication"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMActivationErrorAuthentication"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMActivationSuccess"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMActivationDesist"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMUnsentMessages"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMUnsentMessagesFree"));
        this.registerReceiverCompat(this.updateReceiver, new IntentFilter("uk.vallaren.connect.TMConnectedNotification"));
    }

    public void showInboxTab() {
        this.tabHost.setCurrentTab(1);
    }

    public void showOutboxTab() {
        this.tabHost.setCurrentTab(2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        this.tabHost.setup(this, this.getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerPadding(0);

        // Added first, which makes it index 0, the tab that onBackPressed returns to.
        this.tabHost.addTab(this.tabHost.newTabSpec(this.deviceTabTag).setIndicator(createTabIndicator(R.drawable.tab_device, this.getText(R.string.tab_device))), MyDevice.class, null);

        if (!MessengerManager.getInstance().isIoDevice()) {

            // hide messaging tabs on IO
            this.tabHost.addTab(this.tabHost.newTabSpec(this.inboxTabTag).setIndicator(createTabIndicator(R.drawable.tab_inbox, this.getText(R.string.tab_inbox))), Inbox.class, null);

            this.tabHost.addTab(this.tabHost.newTabSpec(this.outboxTabTag).setIndicator(createTabIndicator(R.drawable.tab_outbox, this.getText(R.string.tab_outbox))), Outbox.class, null);
        }
        // Set after all tabs are added, so HomeTabChangeListener only sees later tab switches.
        this.tabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
        this.registerUpdateReceivers();

        this.updateBadges();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Counts can change while another screen covers this one, so badges are recomputed on
        // every resume.
        this.updateBadges();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerUpdateReceivers in onCreate; a recreated Home registers its own.
        this.unregisterReceiver(this.updateReceiver);
    }


}
