/*
 * Dialog button handler reached through a ChangePinReceiver. It reads that receiver's changePin
 * field when pressed, so the field must already be set by then.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class ChangePinDoneListener implements DialogInterface.OnClickListener {
    final ChangePinReceiver receiver;

    ChangePinDoneListener(ChangePinReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Once the new PIN is confirmed the screen closes, as Back would.
        receiver.changePin.onBackPressed();
    }
}
