/*
 * Marker LogEntry stored alone for a day whose log listing came back empty.
 */
package app.logs.upload;

import app.ble.LogEntry;

public class EmptyDayEntry extends LogEntry {
    public EmptyDayEntry() {
    }
}
