/*
 * Click handler identical in effect to ClearSecondaryDialogListener: whichever button is pressed,
 * Home's unsentDialog is set to null.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class ResetSecondaryDialogListener implements DialogInterface.OnClickListener {
	final HomeBroadcastReceiver owner;
	
	ResetSecondaryDialogListener(HomeBroadcastReceiver owner) {
		this.owner=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.home.unsentDialog = null;
	}
}
