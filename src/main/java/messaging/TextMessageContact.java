/*
 * Holds one contact of a text message: its address, an optional display name found through the
 * phone's contacts, and a type that decides how the address is checked. isReachable asks isSpecial
 * first, then checks the address against the pattern for its type. toString() gives the bare
 * address, so the blog and group contacts appear as "Y" and "M".
 */
package messaging;

import android.net.Uri;

import java.util.Locale;

import app.messenger.ContactsHelper;
import app.messenger.model.TextMessageContactLookup;
import app.messenger.model.TextMessageContactType;

/**
 * A recipient or sender of a text message, and a token of the recipient field. toString() is the
 * address as it goes on the wire, where TextMessage joins the contacts with ",".
 */
public class TextMessageContact {
    private long id;
    private String name;
    private String address;
    /**
     * A contact made with the no-argument constructor is of unknown type with no address, so
     * isReachable returns false for it until both are set.
     */
    private TextMessageContactType type = TextMessageContactType.TextMessageContactTypeUnknown;
    private TextMessageContactLookup lookup = TextMessageContactLookup.TextMessageContactLookupPending;
    private Uri lookupUri;

    public TextMessageContact() {
    }

    /**
     * The blog or the group: each goes on the wire as one character, which is what Compose counts
     * for it.
     */
    public TextMessageContact(TextMessageContactType type) {
        this(null, type == TextMessageContactType.TextMessageContactTypeYblog ? "Y" : "M", type);
    }

    public TextMessageContact(String name, String address, TextMessageContactType type) {
        this.name = name;
        this.address = address;
        this.type = type;
    }

    /**
     * Looks the address up in the phone's contacts, so a known sender or recipient shows by name.
     */
    public void prepare() {
        // A failed lookup sets name back to null even if a name was set before, so getDisplayName
        // then falls back to the address.
        name = ContactsHelper.lookupName(address);
        lookup = name != null ? TextMessageContactLookup.TextMessageContactLookupSuccess : TextMessageContactLookup.TextMessageContactLookupFailure;
    }

    /**
     * The social contact types, the blog and the group have no address of their own to check.
     */
    public boolean isSpecial() {
        // Depends on the order of the enum's constants: every constant declared at or after
        // Facebook counts as special.
        return type.compareTo(TextMessageContactType.TextMessageContactTypeFacebook) >= 0;
    }

    /**
     * The blog and the group are users of the service's own gateway, and messages to them are free.
     */
    public boolean isGatewayUser() {
        return type == TextMessageContactType.TextMessageContactTypeYblog || type == TextMessageContactType.TextMessageContactTypeMyGroup;
    }

    /**
     * An email address needs a name, an @ and a domain with a dot; a telephone number is sent by
     * satellite, so it must be international (+ or 00) with 6 to 15 digits.
     */
    public boolean isReachable(Locale locale) {
        // Special contacts skip the null check, so they pass even without an address.
        if (isSpecial()) {
            return true;
        }
        if (address == null) {
            return false;
        }
        if (type == TextMessageContactType.TextMessageContactTypeEmail) {
            return address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        }
        // Spaces, parentheses and hyphens are removed first, so "+1 (234) 567-89" becomes
        // "+123456789", nine digits, and passes; a type that is neither email nor telephone fails.
        return type == TextMessageContactType.TextMessageContactTypeTelephone && address.replaceAll("[\\s()-]", "").matches("(\\+|00)\\d{6,15}");
    }

    public boolean isValidForLocale(Locale locale) {
        return isReachable(locale);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name when known, else the address.
     */
    public String getDisplayName() {
        // Either value may be null, so this can return null for a contact that has neither.
        return name != null ? name : address;
    }

    public void setDisplayName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public TextMessageContactType getType() {
        return type;
    }

    public void setType(TextMessageContactType type) {
        this.type = type;
    }

    public TextMessageContactLookup getLookup() {
        return lookup;
    }

    public TextMessageContactLookup getLookupStatus() {
        return lookup;
    }

    public void setLookup(TextMessageContactLookup lookup) {
        this.lookup = lookup;
    }

    public void setLookupResult(TextMessageContactLookup lookup) {
        this.lookup = lookup;
    }

    public Uri getLookupUri() {
        return lookupUri;
    }

    public void setLookupUri(Uri lookupUri) {
        this.lookupUri = lookupUri;
    }

    @Override
    public String toString() {
        // May be null for a contact with no address.
        return address;
    }
}
