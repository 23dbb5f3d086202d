/*
 * Records one collapsing row's list position and view until all collapses finish. Ordering is by
 * position, highest first, so sorting a list of these yields descending positions.
 */
package app.messenger;

import android.view.View;

class PendingDismiss implements Comparable {
    final SwipeDismissTouchListener owner;
    public int position;
    public View view;

    public PendingDismiss(SwipeDismissTouchListener owner, int position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    @Override
    public int compareTo(Object o) {
        return comparePositionDesc((PendingDismiss) o);
    }

    public int comparePositionDesc(PendingDismiss other) {
        // Example: this at 2 and other at 5 gives 3, so 2 sorts after 5.
        return other.position - this.position;
    }
}
