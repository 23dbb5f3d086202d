/*
 * Wraps the timer task so its timeout can be posted as a Runnable; run goes through the task's
 * requester to call showPositionError.
 */
package uk.vallaren.connect.messenger.activity;

/**
 * Runs on the UI thread when no position came within the wait: shows the position error.
 */
class SituationTimerRunnable implements Runnable {
    final SituationTimerTask task;

    SituationTimerRunnable(SituationTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.requester.showPositionError();
    }
}
