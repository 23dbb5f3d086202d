/*
 * Delivers a Location to the connection's tracker listener through onLocation, packaged as a
 * Runnable so it can be posted to a handler.
 */
package app.ble;

import android.location.Location;

class LocationTask implements Runnable {
    final DeviceConnection manager;
    final Location location;

    LocationTask(DeviceConnection manager, Location location) {
        this.manager = manager;
        this.location = location;
    }

    @Override
    public void run() {
        manager.trackerListener.get().onLocation(location);
    }
}
