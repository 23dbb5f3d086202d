/*
 * Broadcast receiver bound to one Help screen; it acts only on the TMDisconnectNotification action
 * and ignores any other intent it receives.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HelpDisconnectReceiver extends BroadcastReceiver {
	final Help help;

	HelpDisconnectReceiver(Help help) {
		this.help = help;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Leaves the info screen when the tracker disconnects, as its device rows are then stale.
		if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
			help.onBackPressed();
		}
	}
}
