/*
 * Reaches Home through the HomeBroadcastReceiver passed in; the dialog and button index are
 * ignored, so every button has the same effect.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

/**
 * Any button drops Home's unsentDialog reference.
 */
class ClearSecondaryDialogListener implements DialogInterface.OnClickListener {
	final HomeBroadcastReceiver owner;
	
	ClearSecondaryDialogListener(HomeBroadcastReceiver owner) {
		this.owner=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.home.unsentDialog = null;
	}
}
