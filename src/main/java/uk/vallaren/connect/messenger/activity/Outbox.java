/*
 * Outgoing messages are shown in an expandable list with no group indicator. Child taps go to
 * OutboxChildClickListener, and swipe-to-dismiss works through SwipeDismissTouchListener with
 * OutboxDismissCallbacks, which also supplies the list's scroll listener. While resumed, the
 * fragment listens for outbox update broadcasts through OutboxDataChangedReceiver and titles the
 * action bar with the provider name.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import app.messenger.ProviderInfo;
import app.messenger.SwipeDismissTouchListener;

/**
 * This fragment displays a list of the current outgoing messages.
 */
public class Outbox extends Fragment {

    /**
     * Registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver receiver;
    ExpandableListView listView = null;
    OutboxExpandableAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(2131296333, container,
                false);
        // setupList needs the list view, so it runs only after findViewById has set it.
        listView = (ExpandableListView) result.findViewById(2131165350);
        setupList();
        return result;
    }

    private void registerReceivers() {
        receiver = new OutboxDataChangedReceiver(this);
        // From API 33 the receiver is not exported, so only broadcasts from inside the app reach
        // it; each call creates a new receiver instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMOutboxUpdatedNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, new IntentFilter("uk.vallaren.connect.TMOutboxUpdatedNotification"));
        }
    }

    private void setupList() {
        adapter = new OutboxExpandableAdapter(this);
        listView.setAdapter(adapter);
        OutboxChildClickListener childClick = new OutboxChildClickListener(this);
        listView.setOnChildClickListener(childClick);
        // Passing null removes the default expand and collapse indicator.
        listView.setGroupIndicator(null);

        // The scroll listener is made by the same touch listener instance that handles the swipes.
        SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(listView, new OutboxDismissCallbacks(this));
        listView.setOnTouchListener(touchListener);
        listView.setOnScrollListener(touchListener.makeScrollListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceivers();
        getActivity().getActionBar().setTitle(ProviderInfo.getProviderName() + " - " + getText(2131493284));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregister failures are ignored, so pausing does not throw here.
            getActivity().unregisterReceiver(receiver);
        } catch(Exception ignore) {}
    }
}
