package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;

import com.android.volley.VolleyError;
import uk.vallaren.connect.messenger.R;

/**
 * Runs on the UI thread via HelpErrorCallback and always shows the same help-requested notice,
 * whatever the error passed in.
 */
class HelpDialogTask implements Runnable {
    final HelpErrorCallback parent;
    final VolleyError error;

    HelpDialogTask(HelpErrorCallback callback, VolleyError responseError) {
        this.parent = callback;
        this.error = responseError;
    }

    @Override
    public void run() {
        // Uses the Help activity as the dialog context, so that activity must still be showing
        // when this runs.
        AlertDialog dialog = new AlertDialog.Builder(parent.help)
                .setTitle(parent.help.getText(R.string.helpRequestedTitle))
                .setMessage(parent.help.getText(R.string.helpRequestedText))
                .setNegativeButton(parent.help.getText(R.string.ok),null)
                .create();
        dialog.show();
        error.toString();
    }
}
