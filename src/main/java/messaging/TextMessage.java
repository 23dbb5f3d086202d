/*
 * Represents a text message to or from a list of contacts, both for sending and for rebuilding
 * from received parts. For sending, the constructor joins the contacts, a ':' separator and the
 * encoded text into one byte stream, splits it into ContentParts of up to 327 bytes each with a
 * 5-byte header, and separately computes partCount with countParts. For receiving, addPart keeps
 * parts in a dense list indexed by part number, filling gaps with placeholders, and getFullText
 * joins the parts' content in that order. Display helpers take their labels from the first contact
 * and the DeviceConnection singleton's context.
 */
package messaging;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;

import app.ble.DeviceConnection;
import app.messenger.EncodingUtil;
import app.messenger.model.MessageEncoding;
import app.messenger.model.TextMessageContactLookup;
import app.messenger.model.TextMessageContactType;

import com.google.common.collect.Lists;
import com.google.common.primitives.Bytes;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class TextMessage extends Message {
    /**
     * Order matters: the first entry drives getDisplayName and getFirstContact.
     */
    private ArrayList<TextMessageContact> contacts;

    public TextMessage(MessageEncoding encoding) {
        super(encoding);
        contacts = new ArrayList<TextMessageContact>();
    }

    public TextMessage(String text, ArrayList<TextMessageContact> contacts, short msgId, MessageEncoding encoding) {
        super(encoding);
        messageId = msgId;
        this.contacts = contacts;


        // Joiner uses each contact's toString, and the joined addresses are always Latin-1,
        // whatever the message encoding.
        byte[] contactBytes = Joiner.on(",").join(contacts).getBytes(Charsets.ISO_8859_1);
        // The body uses the charset matching the message encoding, so getFullText must decode with
        // that same charset.
        byte[] dataBytes = text.getBytes(EncodingUtil.getCharset(encoding));


        // The ':' byte separates the address list from the body, so the stream has at least one
        // byte and always yields at least one part.
        parts = splitIntoParts(Bytes.concat(contactBytes, new byte[]{':'}, dataBytes));
        // partCount comes from countParts over the body alone, not from the number of parts
        // produced by splitIntoParts.
        partCount = countParts(dataBytes);

    }

    /**
     * Splits into 327-byte chunks; for 700 bytes, ceil(700/327) = 3 parts carrying 327, 327 and 46
     * bytes, or 332, 332 and 51 with headers.
     */
    private ArrayList<ContentPart> splitIntoParts(byte[] bb) {
        ArrayList<ContentPart> list = new ArrayList<ContentPart>();

        // The encoding code goes into the first header byte of each part.
        short encodingCode = EncodingUtil.getEncodingCode(encoding);
        // Narrowed to a byte, so the count stays correct only up to 127 parts.
        byte partsCount = (byte) Math.ceil((double) bb.length / 327.0);

        for (int i = 0; i < partsCount; i++) {

            double offset = i * 327.0;
            // The last chunk takes whatever is left; all others are full.
            int partSize = (int) Math.min(327.0, bb.length - offset);
            // each part carries a 5-byte header: encoding, message id, part count, part index
            ByteBuffer part = ByteBuffer.allocate(partSize + 5);

            part.put((byte) encodingCode);
            part.putShort(messageId);
            part.put(partsCount);
            part.put((byte) i);
            // Copies bytes offset to offset + partSize, which stays within the stream because
            // partSize was clamped to the remaining length.
            part.put(Arrays.copyOfRange(bb, (int) offset, partSize + (int) offset));


            ContentPart p = new ContentPart(part.array());
            list.add(p);
        }
        return list;
    }

    /**
     * Estimates a count in two units: ceil of the combined length (body, addresses and separating
     * commas) over 50, at least 1, plus ceil(body/160), at least 1, for each telephone contact.
     * Example: a 100-byte body with addresses of 12 and 10 characters, one of them a telephone
     * contact, gives ceil(123/50) = 3 plus 1 = 4.
     */
    private int countParts(byte[] content) {
        int len = content.length;

        //count length of the header and number of header bytes
        int contactsCount = 0;
        for (TextMessageContact c : contacts) {
            len += c.getAddress().length();
            contactsCount++;
        }

        //if more than one address then update number of commas used to separate addresses
        if (contactsCount > 0) {
            // n addresses need n - 1 commas between them.
            len += (contactsCount - 1);
        }

        int numParts = (int) Math.ceil((len) / 50.0);

        if (numParts < 1) {
            numParts = 1;
        }

        int partsPerSMS = (int) Math.ceil((content.length) / 160.0);
        if (partsPerSMS < 1) {
            partsPerSMS = 1;
        }

        // Each telephone contact adds the body's length in 160-byte units.
        for (TextMessageContact c : contacts) {
            if (c.getType() == TextMessageContactType.TextMessageContactTypeTelephone) {
                numParts += partsPerSMS;
            }
        }

        //finally...check that contacts do not only contain gateway users
        boolean allUsers = true;
        // Starts as true, so an empty contact list also counts as all gateway users.
        for (TextMessageContact c : contacts) {
            if (!c.isGatewayUser()) {
                allUsers = false;
                break;
            }
        }

        // Returns 0 when every contact is a gateway user or there are no contacts, whatever the
        // computed size.
        if (allUsers) {
            return 0;
        } else {
            return numParts;
        }
    }

    public ArrayList<TextMessageContact> getContacts() {
        return contacts;
    }

    public String getPreview() {
        // Removes newlines and tabs, then caps the preview at 120 characters plus "..." when it is
        // longer.
        String txt = getFullText().replace("\n", "").replace("\r", "").replace("\t", "");
        if (txt.length() > 120) {
            txt = txt.substring(0, 120) + "...";
        }
        return txt;
    }

    /**
     * Joins part content in list order, so parts must already be ordered, as addPart ensures.
     */
    public String getFullText() {
        Charset c = EncodingUtil.getCharset(encoding);

        StringBuilder finalText = new StringBuilder();
        for (MessagePart part : (ArrayList<MessagePart>) parts) {

            // Exact class match, so subclasses of ContentPart and other MessagePart types are
            // skipped.
            if (part.getClass().equals(ContentPart.class)) {
                ContentPart cp = (ContentPart) part;
                if (cp.getContent() != null) {
                    String textPart = new String(cp.getContent(), c);
                    finalText.append(textPart);
                }

            }

        }
        return finalText.toString();
    }

    /**
     * Merges a received part into a list indexed by part number and fills gaps with placeholder
     * parts. Example: with parts 0 and 2 present, adding part 4 gives 0, placeholder, 2,
     * placeholder, 4. The totalParts argument is not read.
     */
    public void addPart(ContentPart part, short totalParts) {
        // Links the part back to this message before it joins the list.
        part.message = this;

        short maxPartNumber = 0;

        HashMap<Integer, MessagePart> existingParts = new HashMap<Integer, MessagePart>();
        for (MessagePart mPart : (ArrayList<MessagePart>) parts) {

            // If the current list holds two parts with the same number, the later one wins and the
            // earlier one is dropped.
            existingParts.put(Integer.valueOf(mPart.getPartNumber()), mPart);
            maxPartNumber = (short) Math.max(maxPartNumber, mPart.getPartNumber());

        }

        //add part
        MessagePart oldPart = existingParts.put(Integer.valueOf(part.getPartNumber()), part);
        // A replacement inherits the timestamp of the part it replaces, including that of a
        // placeholder.
        if (oldPart != null) {
            part.timestamp = oldPart.timestamp;
        }

        maxPartNumber = (short) Math.max(maxPartNumber, part.getPartNumber());


        ArrayList<MessagePart> newParts = Lists.newArrayList();

        // The rebuild starts at 0, so parts with negative numbers are left out of the new list.
        for (int i = 0; i <= maxPartNumber; i++) {
            MessagePart p = existingParts.get(Integer.valueOf(i));
            if (p == null) {
                // A one-byte zero placeholder holds the slot until the real part arrives;
                // getFullText still reads it because it is a ContentPart.
                p = new ContentPart(new byte[1]);
                p.partNumber = (short) i;
                p.setMessage(this);
            }

            newParts.add(p);

        }

        // Replaces the list rather than changing it in place, so callers holding the old list do
        // not see the new part.
        parts = newParts;

    }

    /**
     * Chooses a label from the first contact's type: two types use string resources, two use fixed
     * literals, and the rest use the looked-up name (with the address in parentheses when full is
     * true) or else the raw address. With no contacts the label stays "Unknown".
     */
    public String getDisplayName(boolean full) {
        String display = "Unknown";
        // Needs the DeviceConnection singleton to supply a context when the resource-based labels
        // are used.
        Context context = DeviceConnection.getInstance().getContext();
        if (getFirstContact() != null) {

            if (getFirstContact().getType() == TextMessageContactType.TextMessageContactTypeFacebook) {
                display = context.getString(2131493163);
            } else if (getFirstContact().getType() == TextMessageContactType.TextMessageContactTypeTwitter) {
                display = context.getString(2131493392);
            } else if (getFirstContact().getType() == TextMessageContactType.TextMessageContactTypeMyGroup) {
                display = "MyGroup";
            } else if (getFirstContact().getType() == TextMessageContactType.TextMessageContactTypeYblog) {
                display = "YBlog";
            } else {
                if (getFirstContact().getLookupStatus() == TextMessageContactLookup.TextMessageContactLookupSuccess) {
                    display = getFirstContact().getName();
                    if (full) {
                        display = getFirstContact().getName() + "  (" + getFirstContact().getAddress() + ")";
                    }
                } else {
                    display = getFirstContact().getAddress();

                }
            }

        }

        // Counts the extra recipients; three contacts add " (+2 )".
        if (contacts.size() > 1) {
            display += " (+" + (contacts.size() - 1) + " )";
        }

        return display;
    }

    /**
     * Alias for getMessageId().
     */
    public short getId() {
        return getMessageId();
    }

    /**
     * Same label as getDisplayName, for both sent and received messages.
     */
    public String getSender(boolean full) {
        return getDisplayName(full);
    }

    /**
     * Returns null for an empty contact list instead of throwing.
     */
    public TextMessageContact getFirstContact() {
        if (contacts.size() > 0) {
            return contacts.get(0);
        }
        return null;
    }


}
