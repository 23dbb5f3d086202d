/*
 * Suggestion filter for recipients: a contact is kept when its name starts with the typed text,
 * with both lowercased in the UK locale.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import com.tokenautocomplete.FilteredArrayAdapter;
import messaging.TextMessageContact;

class ComposeRecipientFilter extends FilteredArrayAdapter {
	final Compose compose;

	ComposeRecipientFilter(Compose compose, Context context, int resource,
			List recipients) {
		super(context, resource, recipients);
		this.compose=compose;
	}

	@Override
	protected boolean keepObject(Object item, String criteria) {
		TextMessageContact entry = (TextMessageContact) item;
		return matchesPrefix(entry, criteria);
	}

	protected boolean matchesPrefix(TextMessageContact entry, String criteria) {
		// An empty criteria keeps every contact, and "ann" matches "Annabel" but not "Joanne".
		return entry.getName().toLowerCase(Locale.UK)
				.startsWith(criteria.toLowerCase(Locale.UK));
	}

}
