package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import uk.vallaren.connect.messenger.R;

class ChangePinReceiver extends BroadcastReceiver
{
    final ChangePin pin;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification"))
        {
            // A disconnect leaves the PIN screen the same way pressing Back would.
            pin.onBackPressed();
        }
        else if (intent.getAction().equals("uk.vallaren.connect.TMUnlockUpdateNotification"))
        {
            // Any dialog left by the request is closed and cleared first, so the success dialog is
            // not stacked on top of it.
            if (pin.progressDialog != null)
            {
                pin.progressDialog.dismiss();
                pin.progressDialog = null;
            }
            (new AlertDialog.Builder(pin)).setTitle(pin.getText(R.string.change_pin)).setMessage(pin.getText(R.string.change_pin_success)).setNegativeButton(pin.getText(R.string.ok),
                new ChangePinDoneListener(this)).create().show();
        }
    }
    ChangePinReceiver(ChangePin pin)
    {
        this.pin = pin;
    }
}
