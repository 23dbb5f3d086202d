/*
 * Keeps static contact state for the app. init stores the context and starts a background load of
 * all contacts, and the lookup methods query the contacts provider directly for the display name
 * behind an email address or phone number. Every query goes through the context, so init must run
 * before any lookup or load. getContactType decides which lookup lookupName runs.
 */
package app.messenger;

import com.google.common.base.Strings;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.messenger.model.TextMessageContactType;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactsHelper {
    /**
     * Set by init; read by ContactLoader and by both lookups.
     */
    static Context context;
    /**
     * Replaced whole by ContactLoader; volatile so that other threads see the new list.
     */
    static volatile ArrayList contacts = new ArrayList();

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Returns the current list itself, which stays empty until the background load finishes.
     */
    public static List getContacts() {
        return contacts;
    }

    /**
     * Empties the list first, so callers see no contacts from before this call while the new load
     * runs.
     */
    public static void init(Context ctx) {
        contacts = new ArrayList();
        context = ctx;
        loadContacts();
    }

    /**
     * Returns null for a null or empty address, whose type is unknown; otherwise returns the first
     * matching contact's name, or null.
     */
    public static String lookupName(String address) {
        if (getContactType(address) == TextMessageContactType.TextMessageContactTypeEmail) {
            return lookupEmailName(address);
        }
        if (getContactType(address) == TextMessageContactType.TextMessageContactTypeTelephone) {
            return lookupPhoneName(address);
        }
        return null;
    }

    public static String lookupEmailName(String address) {
        Cursor cursor;
        String contactName = null;
        try {
            // The address is URI-encoded so that it forms a single path segment of the email
            // filter URI.
            Uri emailUri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI, Uri.encode(address));
            cursor = context.getContentResolver().query(emailUri, new String[]{"_id", "display_name"}, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first matching row is used; with no rows the name stays null.
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        contactName = cursor.getString(cursor.getColumnIndex("display_name"));
                    }
                } catch (Throwable th) {
                    // Closes the cursor on any error while reading and rethrows, so a read error
                    // does not leave it open; a SecurityException then still reaches the outer
                    // handler.
                    cursor.close();
                    throw th;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SecurityException e) {
            // Without contacts permission the lookup logs the error and returns null.
            e.printStackTrace();
        }
        return contactName;
    }

    public static String lookupPhoneName(String number) {
        Cursor cursor;
        String contactName = null;
        try {
            // Same steps as lookupEmailName, but against the phone lookup filter URI.
            Uri phoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            cursor = context.getContentResolver().query(phoneUri, new String[]{"_id", "display_name"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        contactName = cursor.getString(cursor.getColumnIndex("display_name"));
                    }
                } catch (Throwable th) {
                    cursor.close();
                    throw th;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return contactName;
    }

    /**
     * Returns at once; the new thread fills contacts later.
     */
    public static void loadContacts() {
        new Thread(new ContactLoader()).start();
    }

    /**
     * Any address containing '@' counts as email, and every other non-empty one as telephone:
     * "a@b" is email, while "+123" and "abc" are both telephone.
     */
    public static TextMessageContactType getContactType(String address) {
        if (Strings.isNullOrEmpty(address)) {
            return TextMessageContactType.TextMessageContactTypeUnknown;
        }
        if (address.contains("@")) {
            return TextMessageContactType.TextMessageContactTypeEmail;
        }
        return TextMessageContactType.TextMessageContactTypeTelephone;
    }
}
