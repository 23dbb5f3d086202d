/*
 * Bridges the recipient token field to Compose: an added token is cast to TextMessageContact and
 * reported as selected, and a removed one only refreshes the UI.
 */
package uk.vallaren.connect.messenger.activity;

import com.tokenautocomplete.TokenCompleteTextView;
import messaging.TextMessageContact;

class ComposeCallback implements TokenCompleteTextView.TokenListener {
	final Compose compose;

	@Override
	public void onTokenAdded(Object item) {
		TextMessageContact contact = (TextMessageContact) item;
		compose.onContactSelected(contact);
	}

	@Override
	public void onTokenRemoved(Object item) {
		compose.refreshUi();		
	}
	
	ComposeCallback(Compose compose) {
		this.compose=compose;
	}
}
