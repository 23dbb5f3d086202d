/*
 * Lets the list's owner decide which rows may be swiped away, and receive the rows that were
 * dismissed.
 */
package app.messenger;

import android.widget.ListView;

public interface DismissCallbacks {
    boolean canDismiss(int position);

    void onItemDismissed(ListView listView, Object tag);

    void onItemsDismissed(ListView listView, int[] positions);
}
