/*
 * Clears the Advanced screen's action bar subtitle. It is posted with a delay after a command is
 * sent, so the notice disappears on its own.
 */
package uk.vallaren.connect.messenger.activity;

class ClearSubtitleRunnable implements Runnable {
    final AdvancedStatusReceiver receiver;

    ClearSubtitleRunnable(AdvancedStatusReceiver advancedStatusReceiver) {
        this.receiver = advancedStatusReceiver;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.receiver.advanced.getActionBar().setSubtitle(null);
    }
}
