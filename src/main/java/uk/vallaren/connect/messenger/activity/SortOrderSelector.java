package uk.vallaren.connect.messenger.activity;

import com.google.common.collect.Ordering;
import java.util.Date;
import wizard.SortMode;

public class SortOrderSelector {
    public static Ordering byName;
    public static Ordering byDiscovery;
    public static Ordering bySignal;
    String description;
    String name;
    int sortIndex;
    Date statistics;

    static {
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

    public SortOrderSelector(String str, String str2) {
        this.description = str2;
        this.name = str;
        this.statistics = new Date();
    }
}
