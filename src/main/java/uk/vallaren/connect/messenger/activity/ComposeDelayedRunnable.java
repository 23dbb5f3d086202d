/*
 * Deferred task that, once run, refreshes the Compose screen reached through the toggle listener
 * that posted it.
 */
package uk.vallaren.connect.messenger.activity;

class ComposeDelayedRunnable implements Runnable
{
    final ComposeCheckedChangeListener owner;

    ComposeDelayedRunnable(ComposeCheckedChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.compose.refreshUi();
    }
}
