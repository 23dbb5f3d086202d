package uk.vallaren.connect.messenger.activity;

import request.ResponseCallback;

class HelpCallback implements ResponseCallback
{
    final Help help;

    public void onDataReceived(byte[] data)
    {
        // The response bytes are ignored; their arrival alone triggers the help dialog.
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
