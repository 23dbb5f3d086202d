/*
 * Wraps a list in a Runnable that hands it to the connection's log listener through onListUpdate;
 * the list is kept by reference, not copied.
 */
package app.ble;

import java.util.ArrayList;

class AppendEntriesTask implements Runnable {

    final DeviceConnection connection;
    final ArrayList items;

    AppendEntriesTask(DeviceConnection deviceConnection, ArrayList objects) {
        this.connection = deviceConnection;
        this.items = objects;
    }

    @Override
    public void run() {
        this.connection.logListener.get().onListUpdate(this.items);
    }
}
