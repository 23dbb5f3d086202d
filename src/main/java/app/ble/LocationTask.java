package app.ble;

import callback.TrackerListener;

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
        ((TrackerListener) manager.trackerListener.get()).onLocation(location);
    }
}
