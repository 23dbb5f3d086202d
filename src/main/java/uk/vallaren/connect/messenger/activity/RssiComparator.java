package uk.vallaren.connect.messenger.activity;

import collections.ComparisonBuilder;
import collections.SortOrder;

class RssiComparator extends SortOrder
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
     * The arguments are swapped to sort in descending order: -40 comes before -70, and -999 comes
     * last.
     */
    public int compareRssi(DiscoveredDevice discovereddevice, DiscoveredDevice discovereddevice1)
    {
        // strongest signal first
        return ComparisonBuilder.start().compare(discovereddevice1.rssi, discovereddevice.rssi, SortOrder.natural().nullSafe()).result();
    }
}
