package uk.vallaren.connect.messenger.activity;

import stats.Statistics;
import wizard.SortMode;

public class SortOrderSelector {
    public static b0.x0_2 byName;
    public static b0.x0_2 byDiscovery;
    public static b0.x0_2 bySignal;
    String description;
    String name;
    int sortIndex;
    Statistics statistics;

    static {
        byName = new NameComparator();
        byDiscovery = new LastSeenComparator();
        bySignal = new RssiComparator();
    }

    /**
     * Maps a sort mode to its shared comparator. byName is the fallback for any other mode,
     * including null.
     */
    public static b0.x0_2 comparatorFor(SortMode sortMode) {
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
        this.statistics = new Statistics();
    }
}
