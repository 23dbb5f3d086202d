/*
 * Wraps a list in a Runnable so the connection's log listener receives it through onList whenever
 * the task is run.
 */
package app.ble;

import java.util.ArrayList;

class AddEntriesTask implements Runnable {

    final DeviceConnection connection;
    final ArrayList items;

    AddEntriesTask(DeviceConnection deviceConnection, ArrayList objects) {
        this.connection = deviceConnection;
        this.items = objects;
    }

    @Override
    public void run() {
        this.connection.logListener.get().onList(this.items);
    }
}
