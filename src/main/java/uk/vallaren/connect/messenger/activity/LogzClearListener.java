/*
 * Dialog button handler that closes the Logz screen by calling its exitActivity, whichever button
 * was pressed.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class LogzClearListener implements DialogInterface.OnClickListener {

    final Logz logz;

    LogzClearListener(Logz logz) {
        this.logz = logz;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        logz.exitActivity();
    }
}
