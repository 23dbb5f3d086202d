/*
 * A stand-in for the phone's contacts, a host these machines lack: a contacts provider at
 * ContactsContract's authority that serves the contacts a test gives it, through the uris and
 * columns the app queries (the contact list, one contact by id or lookup key, its phones and
 * emails, and the phone and email lookups). Not the phone's own provider.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

public class Contacts extends ContentProvider {
    private record Contact(long id, String name, String phone, String email) {}

    private final List<Contact> contacts = new ArrayList<>();

    /** Puts the provider on the phone for the running test. */
    public static Contacts install() {
        return Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** A contact with a phone number and an email (either may be null); gives the uri a contact picker hands back. */
    public Uri add(String name, String phone, String email) {
        Contact contact = new Contact(contacts.size() + 1, name, phone, email);
        contacts.add(contact);
        return ContactsContract.Contacts.getLookupUri(contact.id, "key" + contact.id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "lookup", "contact_id", "data1"});
        for (Contact contact : contacts) {
            String id = String.valueOf(contact.id), data = null;
            boolean match;
            if (path.get(0).equals("phone_lookup")) { // phone_lookup/<number>
                match = path.get(1).replace(" ", "").equals(contact.phone);
            } else if (path.get(0).equals("data")) { // data/phones|emails [filter/<address>] or "contact_id = ?"
                data = path.get(1).equals("phones") ? contact.phone : contact.email;
                match = data != null && (path.size() > 3 ? path.get(3).equals(data) : id.equals(selectionArgs[0]));
            } else { // contacts [/<id> | /lookup/<key>[/<id>]]
                match = path.size() == 1 || (path.get(1).equals("lookup") ? path.get(2).equals("key" + id) : path.get(1).equals(id));
            }
            if (match) cursor.addRow(new Object[]{id, contact.name, "key" + id, id, data});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
