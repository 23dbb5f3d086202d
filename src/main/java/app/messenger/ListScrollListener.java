/*
 * Pauses swipe-to-dismiss while the user drags the list with a finger, and turns it back on for
 * any other scroll state, such as idle or flinging.
 */
package app.messenger;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final SwipeDismissTouchListener owner;

    ListScrollListener(SwipeDismissTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.owner.setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
