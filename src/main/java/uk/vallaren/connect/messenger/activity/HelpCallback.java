/*
 * Receives a Volley response for the help screen, casts it to a byte array and posts a
 * ShowHelpDialog to the UI thread.
 */
package uk.vallaren.connect.messenger.activity;

import com.android.volley.Response;

class HelpCallback implements Response.Listener
{
    final Help help;

    public void onDataReceived(byte[] data)
    {
        help.runOnUiThread(new ShowHelpDialog(this));
    }

    @Override
    public void onResponse(Object obj)
    {
        onDataReceived((byte[])obj);
    }

    HelpCallback(Help help)
    {
        this.help = help;
    }
}
