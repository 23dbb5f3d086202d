/*
 * Dialog button listener that, on any button, sends the owning Compose screen back through its
 * onBackPressed, including the slide animation.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class ComposeBackListener implements DialogInterface.OnClickListener {

    final Compose compose;

    ComposeBackListener(Compose compose) {
        this.compose = compose;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        compose.onBackPressed();
    }
}
