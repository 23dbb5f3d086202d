/*
 * Runs on the UI thread, where the contact loader posts it, and opens the compose screen's
 * choose-recipient dialog for the contact's display name and its loaded phone and email entries.
 */
package uk.vallaren.connect.messenger.activity;

import java.util.ArrayList;

class ContactsAddRunnable implements Runnable {

    final ContactLoader loader;
    final String displayName;
    final ArrayList contacts;

    ContactsAddRunnable(ContactLoader loader, String displayName, ArrayList contacts) {
        this.loader = loader;
        this.displayName = displayName;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        loader.compose.showChooseRecipientDialog(displayName, contacts);
    }
}
