package uk.vallaren.connect.messenger.activity;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

/**
 * Orders devices by name in ascending order. nullsLast lets a missing name compare without
 * throwing.
 */
class NameComparator extends Ordering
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
        return ComparisonChain.start().compare(discovereddevice.name, discovereddevice1.name, Ordering.natural().nullsLast()).result();
    }
}
