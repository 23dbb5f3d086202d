/*
 * Inbox tab fragment: it shows the message list and passes swipe-to-dismiss gestures to
 * InboxDismissCallbacks. Each resume replaces the adapter, the item click listener and the action
 * bar title.
 */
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

public class Inbox extends androidx.fragment.app.Fragment {
    private ListView messageList;

    InboxAdapter messageAdapter;
    MessengerManager state;

    /**
     * Creates the list and wires swipe-to-dismiss. The adapter is attached later in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);

        this.state = MessengerManager.getInstance();

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        this.messageList = (ListView) view.findViewById(R.id.messages_list);

        // One SwipeDismissTouchListener serves as the touch listener and, through
        // makeScrollListener, supplies the scroll listener, so touch and scroll events go to one
        // object.
        SwipeDismissTouchListener swipeListener = new SwipeDismissTouchListener(messageList, new InboxDismissCallbacks(this));
        messageList.setOnTouchListener(swipeListener);
        messageList.setOnScrollListener(swipeListener.makeScrollListener());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new InboxAdapter is built on every resume and also kept in messageAdapter, so the list
        // is rebuilt each time the tab returns to the front.
        this.messageList.setAdapter(this.messageAdapter = new InboxAdapter(this));

        this.messageList.setOnItemClickListener(new InboxItemClickListener(this));

        this.getActivity().getActionBar().setTitle(ProviderInfo.getProviderName() + " - " + this.getText(R.string.tab_inbox));
    }
}
