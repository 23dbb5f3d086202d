/*
 * Shows one message from MessengerManager in a detail list and offers a reply for inbound
 * messages. onStart loads the current message, marks an unread inbound one as read and files it in
 * the inbox, and registers a receiver for message-status broadcasts that onStop removes. The
 * options menu and its item handler check the same fields before letting the user compose to the
 * first contact.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import messaging.TextMessage;
import messaging.TextMessageContact;
import app.messenger.MessengerManager;
import app.messenger.ProviderInfo;
import app.messenger.model.MessageDirection;
import app.messenger.model.MessageReadStatus;
import app.messenger.model.MessengerFolder;
import app.messenger.model.TextMessageContactLookup;

public class ViewMessage extends Activity
{

    MessageDetailAdapter messageAdapter;
    private ListView messageList;
    private BroadcastReceiver receiver;
    /**
     * Read from MessengerManager's multiPartMessage on each start; may be null.
     */
    TextMessage message;

    public ViewMessage()
    {
    }

    private void registerStatusReceiver()
    {
        receiver = new MessageUpdateReceiver(this);
        // From API 33 the receiver is registered as not exported, so other apps cannot reach it;
        // earlier versions use the overload without flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMMessageStatusUpdatedNotification"), Context.RECEIVER_NOT_EXPORTED);
            return;
        } else
        {
            registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMMessageStatusUpdatedNotification"));
            return;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(2130771981, 2130771983);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2131296357);
        messageList = (ListView)findViewById(2131165369);
        messageAdapter = new MessageDetailAdapter(this);
        messageList.setAdapter(messageAdapter);
        getActionBar().setTitle(ProviderInfo.getProviderName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false shows no menu when the message is missing, outbound, or has no first
        // contact.
        if (message == null || message.getDirection() != MessageDirection.MessageDirectionInbound || message.getFirstContact() == null)
        {
            return false;
        } else
        {
            getMenuInflater().inflate(2131361804, menu);
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(int i, MenuItem menuitem)
    {
        // Only the compose item, with a message and a first contact present, opens Compose; any
        // other item is still reported as handled by returning true.
        if (menuitem.getItemId() == 2131165391 && message != null && message.getFirstContact() != null)
        {
            TextMessageContact textmessagecontact = message.getFirstContact();
            Intent intent = new Intent(this, uk.vallaren.connect.messenger.activity.Compose.class);
            // A name is passed only when the contact lookup succeeded; otherwise Compose gets the
            // address alone.
            if (textmessagecontact.getLookupStatus() == TextMessageContactLookup.TextMessageContactLookupSuccess)
            {
                intent.putExtra("TO_ADDRESS", message.getFirstContact().getAddress());
                intent.putExtra("TO_NAME", message.getFirstContact().getName());
            } else
            {
                intent.putExtra("TO_ADDRESS", message.getFirstContact().getAddress());
            }
            startActivity(intent);
            // Applies the enter animation for the new screen.
            overridePendingTransition(2130771980, 2130771982);
        }
        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        registerStatusReceiver();
        message = MessengerManager.getInstance().multiPartMessage;
        // Only an unread inbound message is changed, so reopening a read message or viewing a sent
        // one leaves its folder as it is.
        if (message != null && message.getDirection() == MessageDirection.MessageDirectionInbound && message.getReadStatus() == MessageReadStatus.MessageReadStatusUnRead)
        {
            message.setReadStatus(MessageReadStatus.MessageReadStatusRead);
            MessengerManager.getInstance().moveToFolder(message, MessengerFolder.MessengerFolderInbox);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            // Any error from unregistering is ignored, so stopping never fails here.
            unregisterReceiver(receiver);
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
