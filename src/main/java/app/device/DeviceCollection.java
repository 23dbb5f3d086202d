package app.device;

import app.util.ListFactory;

import java.util.ArrayList;

public class DeviceCollection
{
    private ArrayList devices = ListFactory.newArrayList();

    public DeviceCollection(ArrayList list) {
        // Only the elements are copied, so later changes to the argument list are not seen here.
        this.devices.addAll(list);
    }
    public ArrayList getDevices() {
        return this.devices;
    }
}
