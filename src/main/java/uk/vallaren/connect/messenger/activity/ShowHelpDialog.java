/*
 * Runs on the UI thread and shows the app's built-in help text in a dialog with only an OK button.
 * The help activity, reached through the callback, serves as its context.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;

import uk.vallaren.connect.messenger.R;

class ShowHelpDialog implements Runnable
{
    final HelpCallback callback;
    @Override
    public void run() {
        new AlertDialog.Builder(this.callback.help)
            .setTitle(this.callback.help.getText(R.string.app_name))
            .setMessage(this.callback.help.getText(R.string.help))
            .setNegativeButton(this.callback.help.getText(R.string.ok), null)
            .create().show();
    }
    ShowHelpDialog(HelpCallback helpcallback)
    {
        this.callback = helpcallback;
    }
}
