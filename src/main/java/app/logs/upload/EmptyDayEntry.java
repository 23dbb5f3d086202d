package app.logs.upload;

import app.ble.RankedItem;

/**
 * Marker for a day whose log listing came back empty.
 */
public class EmptyDayEntry extends RankedItem {
    public EmptyDayEntry() {
    }
}
