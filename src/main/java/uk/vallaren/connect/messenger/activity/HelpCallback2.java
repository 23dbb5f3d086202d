package uk.vallaren.connect.messenger.activity;

import api.ErrorCallback;
import api.ResponseError;

class HelpCallback2 implements ErrorCallback {
    final Help help;

    @Override
    public void onResult(ResponseError event) {
        // The result may arrive off the main thread, so the dialog is built on the UI thread.
        this.help.runOnUiThread(new HelpDialogTask(this, event));
    }

    HelpCallback2(Help help) {
        this.help = help;
    }
}
