/*
 * Queries the contacts provider on whatever thread runs it and builds one TextMessageContact per
 * row, with its id, display name and lookup URI. Only when that is done does it publish the
 * finished list to ContactsHelper.contacts. ContactsHelper.loadContacts starts it on a new thread.
 * It reads ContactsHelper.context, so init must have set that first.
 */
package app.messenger;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.messenger.model.TextMessageContactLookup;
import app.messenger.model.TextMessageContactType;
import messaging.TextMessageContact;

import java.util.ArrayList;

/** Reads all device contacts in the background into {@link ContactsHelper#contacts}. */
class ContactLoader implements Runnable {
    @Override
    public void run() {
        ArrayList contacts = new ArrayList();
        try {
            ContentResolver cr = ContactsHelper.context.getContentResolver();
            // A null projection, selection and sort order ask for all columns of all contacts, in
            // the provider's default order.
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            while (cur != null && cur.moveToNext()) {
                int id = cur.getInt(cur.getColumnIndex("_id"));
                String displayName = cur.getString(cur.getColumnIndex("display_name"));
                Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, cur.getString(cur.getColumnIndex("lookup")));
                TextMessageContact contact = new TextMessageContact();
                contact.setId(id);
                contact.setDisplayName(displayName);
                // Every contact starts with an unknown type and a failed lookup result.
                contact.setType(TextMessageContactType.TextMessageContactTypeUnknown);
                contact.setLookupResult(TextMessageContactLookup.TextMessageContactLookupFailure);
                contact.setLookupUri(lookupUri);
                contacts.add(contact);
            }
            if (cur != null) {
                cur.close();
            }
        } catch (SecurityException e) {
            // A SecurityException, as when contacts permission is missing, is logged, and whatever
            // was read before it is still published, possibly an empty list.
            e.printStackTrace();
        }
        // One assignment to the volatile field swaps in the whole list, so readers see either the
        // old list or the finished new one.
        ContactsHelper.contacts = contacts;
    }
}
