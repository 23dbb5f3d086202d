/*
 * Runnable that hides the Compose screen's progress bar, clears the action bar subtitle and then
 * goes back, dropping any exception.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;

class ComposeHideSubtitleTask implements Runnable {
    final Compose compose;

    ComposeHideSubtitleTask(final Compose compose) {
        this.compose = compose;
    }

    public void run() {
        try {
            compose.progressBar.setVisibility(View.GONE);
            compose.getActionBar().setSubtitle(null);
            compose.onBackPressed();
        } catch (final Exception e) {
        }
    }
}
