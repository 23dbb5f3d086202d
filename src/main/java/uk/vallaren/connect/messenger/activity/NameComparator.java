package uk.vallaren.connect.messenger.activity;

import collections.ComparisonBuilder;
import collections.SortOrder;

/**
 * Orders devices by name in ascending order. nullSafe lets a missing name compare without
 * throwing.
 */
class NameComparator extends SortOrder
{

    NameComparator()
    {
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareNames((DiscoveredDevice)obj, (DiscoveredDevice)obj1);
    }

    public int compareNames(DiscoveredDevice discovereddevice, DiscoveredDevice discovereddevice1)
    {
        return ComparisonBuilder.start().compare(discovereddevice.name, discovereddevice1.name, SortOrder.natural().nullSafe()).result();
    }
}
