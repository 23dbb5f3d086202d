/*
 * Any broadcast it gets, whatever its action, makes ViewMessage's adapter redraw; which actions
 * arrive depends only on where it is registered.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageUpdateReceiver extends BroadcastReceiver {
	final ViewMessage viewer;

	MessageUpdateReceiver(ViewMessage viewer) {
		super();
		this.viewer=viewer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		viewer.messageAdapter.notifyDataSetChanged();
	}
}
