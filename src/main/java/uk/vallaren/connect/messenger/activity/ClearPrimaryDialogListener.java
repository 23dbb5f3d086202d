package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

/**
 * Any button clears Home's timeoutDialog reference and marks the exit as confirmed.
 */
class ClearPrimaryDialogListener implements DialogInterface.OnClickListener {
	final HomeBroadcastReceiver owner;
	
	ClearPrimaryDialogListener(HomeBroadcastReceiver owner) {
		this.owner=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.home.timeoutDialog = null;
		this.owner.home.exitConfirmed = true;
	}
}
