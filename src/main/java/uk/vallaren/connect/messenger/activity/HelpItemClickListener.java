/*
 * Row click handler for the Help screen's list; only the first row reacts.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.messenger.ProviderInfo;

class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final Help help;

	HelpItemClickListener(Help help) {
		this.help = help;
	}

	/**
	 * Row 0, the support e-mail, opens a mail to it. Other rows do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// The address is read from ProviderInfo at click time, not from the row's text, so the
			// row label and the mail target are independent.
			help.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ProviderInfo.getSupportEmail())));
		}
	}
}
