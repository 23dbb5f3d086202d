/*
 * Dialog button handler that adds the one contact it was built with to the compose screen's
 * recipients when pressed; the button index passed in is not used.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import messaging.TextMessageContact;

class ComposeContactClickListener implements DialogInterface.OnClickListener {

    final TextMessageContact contact;
    final Compose compose;

    ComposeContactClickListener(Compose compose, TextMessageContact contact) {
        this.compose = compose;
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        compose.recipients.addObject(contact);
    }
}
