/*
 * One Bluetooth device seen during a scan, together with three shared Guava Orderings for sorting
 * such devices; comparatorFor picks one of them from a SortMode.
 */
package uk.vallaren.connect.messenger.activity;

import com.google.common.collect.Ordering;
import java.util.Date;
import wizard.SortMode;

public class DiscoveredDevice {
    public static Ordering byName;
    public static Ordering byDiscovery;
    public static Ordering bySignal;
    /**
     * rssi starts at 0 and the other fields are set only in the constructor here.
     */
    String name;
    String address;
    int rssi;
    Date lastSeen;

    static {
        // The three comparators are built once when the class loads and are shared by every
        // caller.
        byName = new NameComparator();
        byDiscovery = new LastSeenComparator();
        bySignal = new RssiComparator();
    }

    /**
     * Maps a sort mode to its shared comparator. byName is the fallback for any other mode,
     * including null.
     */
    public static Ordering comparatorFor(SortMode sortMode) {
        if (sortMode == SortMode.WizardSortDiscovery) {
            return byDiscovery;
        }
        if (sortMode == SortMode.WizardSortSignal) {
            return bySignal;
        }
        if (sortMode == SortMode.WizardSortName) {
            return byName;
        }
        return byName;
    }

    /**
     * The address comes first and the name second, the reverse of the field order; lastSeen is
     * stamped with the current time.
     */
    public DiscoveredDevice(String address, String name) {
        this.name = name;
        this.address = address;
        this.lastSeen = new Date();
    }
}
