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

    public int compareLastSeen(DiscoveredDevice discovereddevice, DiscoveredDevice discovereddevice1)
    {
        return ComparisonChain.start().compare(discovereddevice.lastSeen, discovereddevice1.lastSeen, Ordering.natural().nullsLast()).result();
    }
}
