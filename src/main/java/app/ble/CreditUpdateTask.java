/*
 * Main-thread task that passes a credit value to the tracker listener's onSignal; the listener
 * reference must be non-null when it runs.
 */
package app.ble;

import callback.TrackerListener;

class CreditUpdateTask implements Runnable {
    final DeviceConnection owner;
    final int credit;

    CreditUpdateTask(DeviceConnection source,int credit) {
        owner = source;
        this.credit = credit;
    }
    @Override
    public void run() {
        ((TrackerListener) owner.trackerListener.get()).onSignal(credit);
    }
}
