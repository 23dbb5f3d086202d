/*
 * Timer ticks run on the timer's own thread, so each one is passed to the situation requester's UI
 * thread as a SituationTimerRunnable.
 */
package uk.vallaren.connect.messenger.activity;

import java.util.TimerTask;

class SituationTimerTask extends TimerTask
{
    final SituationRequester requester;
    @Override
    public void run() {
        this.requester.runOnUiThread(new SituationTimerRunnable(this));
    }
    SituationTimerTask(SituationRequester situationrequester)
    {
        this.requester = situationrequester;
    }
}
