package uk.vallaren.connect.messenger.activity;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

/**
 * Orders devices by ascending lastSeen. nullsLast lets a missing lastSeen compare without throwing.
 */
class LastSeenComparator extends Ordering
{

    LastSeenComparator()
    {
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareLastSeen((SortOrderSelector)obj, (SortOrderSelector)obj1);
    }

    public int compareLastSeen(SortOrderSelector discovereddevice, SortOrderSelector discovereddevice1)
    {
        return ComparisonChain.start().compare(discovereddevice.statistics, discovereddevice1.statistics, Ordering.natural().nullsLast()).result();
    }
}
