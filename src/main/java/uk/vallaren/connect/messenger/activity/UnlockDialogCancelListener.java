/*
 * Any button of the dialog it is attached to returns input to Unlock's PIN field by calling
 * focusPinField.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class UnlockDialogCancelListener implements DialogInterface.OnClickListener {
	final Unlock unlock;
	
	UnlockDialogCancelListener(Unlock owner)
	{
		this.unlock=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.unlock.focusPinField();
	}
}
