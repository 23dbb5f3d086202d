package uk.vallaren.connect.messenger.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.messenger.MessengerManager;
import app.messenger.ProviderInfo;
import app.messenger.SwipeDismissTouchListener;
import uk.vallaren.connect.messenger.R;

public class Inbox extends androidx.fragment.app.i_2 {
    private ListView messageList;

    InboxAdapter messageAdapter;
    MessengerManager state;

    /**
     * Creates the list and wires swipe-to-dismiss. The adapter is attached later in w0.
     */
    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.e0(inflater, container, bundle);

        this.state = MessengerManager.getInstance();

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        this.messageList = (ListView) view.findViewById(R.id.messages_list);

        // One listener instance handles touches and supplies the scroll listener.
        SwipeDismissTouchListener swipeListener = new SwipeDismissTouchListener(messageList, new InboxSelectionHandler(this));
        messageList.setOnTouchListener(swipeListener);
        messageList.setOnScrollListener(swipeListener.makeScrollListener());

        return view;
    }

    @Override
    public void w0() {
        super.w0();

        // A new adapter is created on each call, replacing the previous one.
        this.messageList.setAdapter(this.messageAdapter = new InboxAdapter(this));

        this.messageList.setOnItemClickListener(new InboxItemClickListener(this));

        this.i().getActionBar().setTitle(ProviderInfo.getProviderName() + " - " + this.H(R.string.tab_inbox));
    }
}
