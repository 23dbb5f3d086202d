/*
 * Sorts discovered devices by signal strength, in descending order.
 */
package uk.vallaren.connect.messenger.activity;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

class RssiComparator extends Ordering
{

    RssiComparator()
    {
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareRssi((DiscoveredDevice)obj, (DiscoveredDevice)obj1);
    }

    /**
     * The arguments go in as second then first to reverse the order: rssi -40 sorts before -70,
     * because comparing -70 with -40 gives a negative result.
     */
    public int compareRssi(DiscoveredDevice first, DiscoveredDevice second)
    {
        // strongest signal first
        return ComparisonChain.start().compare(second.rssi, first.rssi, Ordering.natural().nullsLast()).result();
    }
}
