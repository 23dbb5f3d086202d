package uk.vallaren.connect.messenger.activity;

import collections.ComparisonBuilder;
import collections.SortOrder;

/**
 * Orders devices by ascending lastSeen. nullSafe lets a missing lastSeen compare without throwing.
 */
class LastSeenComparator extends SortOrder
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
        return ComparisonBuilder.start().compare(discovereddevice.lastSeen, discovereddevice1.lastSeen, SortOrder.natural().nullSafe()).result();
    }
}
