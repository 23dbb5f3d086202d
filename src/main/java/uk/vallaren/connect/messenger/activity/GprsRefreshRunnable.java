/*
 * Posted by GprsBroadcastReceiver after a signal update; reaches Gprs through that receiver to run
 * queryStatus().
 */
package uk.vallaren.connect.messenger.activity;

class GprsRefreshRunnable implements Runnable {
    final GprsBroadcastReceiver receiver;

    GprsRefreshRunnable(GprsBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.gprs.queryStatus();
    }
}
