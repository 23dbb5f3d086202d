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

    public int compareNames(DiscoveredDevice first, DiscoveredDevice second)
    {
        return ComparisonChain.start().compare(first.name, second.name, Ordering.natural().nullsLast()).result();
    }
}
