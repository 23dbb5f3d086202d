/*
 * Holds the Compose screen and forwards each click on the view it is set on to pickContact; the
 * clicked view is not read.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.View;

/**
 * A click opens the contact picker. It does not send a message.
 */
class ComposePickContactListener implements View.OnClickListener {
	final Compose compose;

	ComposePickContactListener(Compose compose) {
		this.compose=compose;
	}
	
	@Override
	public void onClick(View view) {
		this.compose.pickContact();
	}

}
