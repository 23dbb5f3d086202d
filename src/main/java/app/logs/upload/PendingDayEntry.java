package app.logs.upload;

import app.ble.RankedItem;

/**
 * Marker for a day whose index was requested; onListUpdate drops it when it is alone.
 */
public class PendingDayEntry extends RankedItem {
    public PendingDayEntry() {
    }
}
