/*
 * Handles the confirm button of the balance request dialog: when the account accepts the request
 * the screen closes, otherwise a dialog explains that requests are rate-limited.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CreditsRequestListener
    implements android.content.DialogInterface.OnClickListener
{

    final Credits credits;

    CreditsRequestListener(Credits credits1)
    {
        credits = credits1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // requestCredit returning false is the only path to the rate-limit message.
        if (credits.account.requestCredit())
        {
            credits.onBackPressed();
            return;
        } else
        {
            (new AlertDialog.Builder(credits)).setTitle(credits.getText(2131493315)).setMessage("You can only request your balance via Satellite every 4 hours").setPositiveButton(credits.getText(2131493280), null).create().show();
            return;
        }
    }
}
