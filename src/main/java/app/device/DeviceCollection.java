/*
 * Wraps a list of fields by copying the given list's items into its own Guava-created list, which
 * getFields returns directly.
 */
package app.device;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class DeviceCollection
{
    private ArrayList fields = Lists.newArrayList();

    public DeviceCollection(ArrayList list) {
        this.fields.addAll(list);
    }
    public ArrayList getFields() {
        return this.fields;
    }
}
