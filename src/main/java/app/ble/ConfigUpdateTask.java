/*
 * Delivers a settings map to the config listener's onData on the main handler, passing along the
 * same map reference it was given.
 */
package app.ble;

import java.util.HashMap;

class ConfigUpdateTask implements Runnable {
    final DeviceConnection owner;
    final HashMap settings;

    ConfigUpdateTask(DeviceConnection source, HashMap settings) {
        owner = source;
        this.settings = settings;
    }

    @Override
    public void run() {
        owner.configListener.get().onData(settings);
    }
}
