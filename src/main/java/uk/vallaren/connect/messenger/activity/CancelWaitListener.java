/*
 * Dialog button handler holding the SituationRequester that owns the wait; any press calls its
 * cancelWait, whichever button or dialog fired.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

/**
 * The wait dialog's Cancel button: stops waiting for a position.
 */
class CancelWaitListener implements DialogInterface.OnClickListener {
    final SituationRequester requester;

    CancelWaitListener(SituationRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        requester.cancelWait();
    }
}
