/*
 * Handles connection broadcasts for the change-PIN screen: a disconnect backs out of it, and an
 * unlock update closes its progress dialog and reports success. Other actions are ignored.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import uk.vallaren.connect.messenger.R;

class ChangePinReceiver extends BroadcastReceiver
{
    final ChangePin changePin;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification"))
        {
            changePin.onBackPressed();
        }
        else if (intent.getAction().equals("uk.vallaren.connect.TMUnlockUpdateNotification"))
        {
            // Checked because the update can arrive when no progress dialog is showing; the field
            // is cleared so the dialog is not dismissed twice.
            if (changePin.progressDialog != null)
            {
                changePin.progressDialog.dismiss();
                changePin.progressDialog = null;
            }
            (new AlertDialog.Builder(changePin)).setTitle(changePin.getText(R.string.change_pin)).setMessage(changePin.getText(R.string.change_pin_success)).setNegativeButton(changePin.getText(R.string.ok),
                new ChangePinDoneListener(this)).create().show();
        }
    }
    ChangePinReceiver(ChangePin changePin)
    {
        this.changePin = changePin;
    }
}
