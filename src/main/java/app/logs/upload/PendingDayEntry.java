/*
 * Placeholder LogEntry that marks a day whose listing has been requested but not yet received.
 */
package app.logs.upload;

import app.ble.LogEntry;

public class PendingDayEntry extends LogEntry {
    public PendingDayEntry() {
    }
}
