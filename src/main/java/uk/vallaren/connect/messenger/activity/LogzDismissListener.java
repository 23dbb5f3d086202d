/*
 * Closes a Logz dialog by sending the Logz screen back through onBackPressed, whichever button was
 * pressed.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class LogzDismissListener implements DialogInterface.OnClickListener {
    final Logz logz;

    LogzDismissListener(Logz logz) {
        this.logz = logz;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.logz.onBackPressed();
    }
}
