/*
 * Volley error listener for the Help screen. It hands the error, together with itself, to
 * HelpDialogTask so the task can reach that screen.
 */
package uk.vallaren.connect.messenger.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HelpErrorCallback implements Response.ErrorListener {
    final Help help;

    @Override
    public void onErrorResponse(VolleyError error) {
        // The result may arrive off the main thread, so the dialog is built on the UI thread.
        this.help.runOnUiThread(new HelpDialogTask(this, error));
    }

    HelpErrorCallback(Help help) {
        this.help = help;
    }
}
