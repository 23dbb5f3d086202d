/*
 * Refreshes the Credits screen's list whenever a registered broadcast arrives, so the balance row
 * is rebuilt from the account's current values.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CreditsBalanceReceiver extends BroadcastReceiver
{

    final Credits credits;

    CreditsBalanceReceiver(Credits credits1)
    {
        credits = credits1;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        credits.adapter.notifyDataSetChanged();
    }
}
