package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;

import uk.vallaren.connect.messenger.R;

/**
 * Posted with runOnUiThread, so the dialog is built on the UI thread. Its button has no listener
 * and only closes it.
 */
class ShowHelpDialog implements Runnable
{
    final HelpCallback help;
    @Override
    public void run() {
        new AlertDialog.Builder(this.help.help)
            .setTitle(this.help.help.getText(R.string.app_name))
            .setMessage(this.help.help.getText(R.string.help))
            .setNegativeButton(this.help.help.getText(R.string.ok), null)
            .create().show();
    }
    ShowHelpDialog(HelpCallback helpcallback)
    {
        this.help = helpcallback;
    }
}
