/*
 * Builds the recipient choices for one picked contact and hands them to the compose screen. The
 * contact's display name and id are read from the given URI, then phone rows and email rows
 * filtered by that id each become one TextMessageContact. The finished list goes to the UI thread
 * in a ContactsAddRunnable, which shows the choose-recipient dialog.
 */
package uk.vallaren.connect.messenger.activity;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

import messaging.TextMessageContact;
import app.messenger.model.TextMessageContactType;

class ContactLoader implements Runnable {

    final Compose compose;
    final Uri uri;

    ContactLoader(Compose compose, Uri uri) {
        this.compose = compose;
        this.uri = uri;
    }

    @Override
    public void run() {
        final ArrayList recipients = new ArrayList();

        Cursor cursor = compose.getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        // Only the first row of the picked-contact query is read, and its display name becomes the
        // name of every recipient built below.
        String displayname = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        cursor.close();

        cursor = compose.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);

        while (cursor.moveToNext()) {
            // A failure while building one phone entry is printed and skipped, so the remaining
            // numbers are still added.
            try {
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                TextMessageContact contact = new TextMessageContact(displayname, phoneNumber, TextMessageContactType.TextMessageContactTypeTelephone);
                recipients.add(contact);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();

        cursor = compose.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[] { id }, null);
        while (cursor.moveToNext()) {
            // Email entries take their address from the DATA column and are appended after all
            // phone entries, so the list holds phones first, then emails.
            String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            TextMessageContact contact = new TextMessageContact(displayname, email, TextMessageContactType.TextMessageContactTypeEmail);
            recipients.add(contact);
        }
        cursor.close();

        // runOnUiThread puts the dialog on the UI thread, whichever thread runs this loader.
        compose.runOnUiThread(new ContactsAddRunnable(this, displayname, recipients));
    }
}
