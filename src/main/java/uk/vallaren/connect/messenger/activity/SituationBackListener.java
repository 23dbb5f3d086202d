/*
 * Dialog button listener that leaves the situation requester screen by calling its onBackPressed,
 * whatever button index it receives.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class SituationBackListener implements DialogInterface.OnClickListener
{
    final SituationRequester requester;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        requester.onBackPressed();
    }

    SituationBackListener(SituationRequester situationrequester)
    {
        this.requester = situationrequester;
    }
}
