/*
 * A Runnable, so it can be posted to run later: it focuses Compose's messageInput, then asks
 * InputMethodManager to show the soft keyboard for it with no flags.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
	final Compose compose;

	ShowKeyboardTask(Compose compose) {
		this.compose=compose;
	}
	
	@Override
	public void run() {
		compose.messageInput.requestFocus();
		
		// Show the soft keyboard
		InputMethodManager mgr = (InputMethodManager) compose.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		mgr.showSoftInput(compose.messageInput, 0);
	}
}
