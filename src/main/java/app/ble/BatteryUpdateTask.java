/*
 * Holds a battery percentage until run, then forwards it with a Date made at run time, so a
 * delayed run is stamped late.
 */
package app.ble;

import java.util.Date;

/**
 * Passes the battery percentage to the listener with the current local Date.
 */
class BatteryUpdateTask implements Runnable {
    final DeviceConnection manager;
    final int batteryPercentage;

    BatteryUpdateTask(DeviceConnection manager, int batteryPercentage) {
        this.manager = manager;
        this.batteryPercentage = batteryPercentage;
    }

    @Override
    public void run() {
        manager.trackerListener.get().onBattery(batteryPercentage, new Date());
    }
}
