/*
 * Handles a selection in the Compose screen's recipient chooser. The clicked position picks a
 * TextMessageContact from the list captured at construction, and that contact either goes into the
 * screen's recipients or opens its unreachable-contact notice.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

import java.util.ArrayList;

import messaging.TextMessageContact;

class ComposeRecipientListener implements DialogInterface.OnClickListener {
    final Compose compose;
    final ArrayList recipients;

    ComposeRecipientListener(Compose compose, ArrayList recipients) {
        this.compose = compose;
        this.recipients = recipients;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index i is read as a position in recipients, so the dialog must list its items in
        // the same order as this list.
        TextMessageContact textMessageContact = (TextMessageContact) this.recipients.get(i);
        // Contacts valid for the device's current locale are added at once; all others go through
        // showContactUnreachableDialog first.
        if (textMessageContact.isValidForLocale(this.compose.getResources().getConfiguration().locale)) {
            this.compose.recipients.addObject(textMessageContact);
        } else {
            this.compose.showContactUnreachableDialog(textMessageContact);
        }
    }
}
