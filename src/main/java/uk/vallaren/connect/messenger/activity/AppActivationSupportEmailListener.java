/*
 * Click handler that builds a mailto: URI from the clicked view's text and starts an ACTION_SENDTO
 * activity from the AppActivation screen.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens a mail to the support address the view shows.
 */
class AppActivationSupportEmailListener implements View.OnClickListener {
    final AppActivation activation;

    AppActivationSupportEmailListener(AppActivation activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(View v) {
        // The view must be a TextView or the cast throws ClassCastException; its text is appended
        // as is, without URI encoding.
        activation.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ((TextView) v).getText())));
    }
}
