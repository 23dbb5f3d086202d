package uk.vallaren.connect.messenger.activity;

import autocomplete.Callback;
import messaging.TextMessageContact;

/**
 * Autocomplete callback. Selected items must be TextMessageContact, or the cast throws.
 */
class ComposeCallback implements Callback {
	final Compose compose;

	@Override
	public void onSelected(Object item) {
		TextMessageContact contact = (TextMessageContact) item;
		compose.onContactSelected(contact);
	}

	@Override
	public void onRefresh(Object item) {
		compose.refreshUi();		
	}
	
	ComposeCallback(Compose compose) {
		this.compose=compose;
	}
}
