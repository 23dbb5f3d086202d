/*
 * Contact token field: it turns typed text into a message contact and draws each contact as a
 * small token view.
 */
package uk.vallaren.connect.messenger;

import messaging.TextMessageContact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;

import app.messenger.ContactsHelper;
import app.messenger.model.TextMessageContactType;

public class TigerContactView extends TokenCompleteTextView
{
    @Override
    protected Object defaultObject(String completionText)
    {
        // Builds a contact from the typed text. ContactsHelper infers the contact type from the
        // raw text, and the address is stored with every space removed, so "12 34 56" becomes
        // "123456".
        TextMessageContact contact = new TextMessageContact();
        TextMessageContactType contactType = ContactsHelper.getContactType(completionText);
        contact.setType(contactType);
        contact.setAddress(completionText.replace(" ", ""));
        contact.prepare();
        return contact;
    }
    @Override
    protected View getViewForObject(Object object)
    {
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The token layout is inflated against the parent so it gets layout parameters, but it is
        // not attached; the token field places the returned view itself.
        LinearLayout view = (LinearLayout)l.inflate(R.layout.token, (ViewGroup)getParent(), false);

        TextMessageContact contact = (TextMessageContact)object;

        TextView name = (TextView)view.findViewById(R.id.name);
        // Fall back to the address when the contact has no name
        name.setText(contact.getName() != null ? contact.getName() : contact.getAddress());

        return view;
    }

    public TigerContactView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
