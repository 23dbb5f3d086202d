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
        return compareLastSeen((DiscoveredDevice)obj, (DiscoveredDevice)obj1);
    }

    public int compareLastSeen(DiscoveredDevice first, DiscoveredDevice second)
    {
        return ComparisonChain.start().compare(first.lastSeen, second.lastSeen, Ordering.natural().nullsLast()).result();
    }
}
