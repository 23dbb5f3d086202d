/*
 * Reacts to two broadcasts for the Unlock screen. An unlock update acts only while a PIN
 * submission is pending: it clears that flag and dismisses any open dialog. It then leaves the
 * screen if the session is unlocked, or else shows an invalid PIN alert and reopens the PIN field
 * with the keyboard. A disconnect always leaves the screen.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import uk.vallaren.connect.messenger.R;

class UnlockUpdateReceiver extends BroadcastReceiver {
	final Unlock unlock;

	UnlockUpdateReceiver(Unlock owner)
	{
		super();
		this.unlock=owner;}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("uk.vallaren.connect.TMUnlockUpdateNotification")){
			if (this.unlock.pinSubmitted){
				// Clearing the flag first means that a repeated update without a new submission is
				// ignored.
				this.unlock.pinSubmitted = false;
				
				//dismiss the dialog
				if (this.unlock.dialog != null) {
					this.unlock.dialog.dismiss();
					this.unlock.dialog = null;
				}
				
				//see if the device is still locked...
				if(!this.unlock.session.isLocked())
				{
					// go back
					this.unlock.onBackPressed();
				}
				else
				{
					// The retry button has no listener, so it only closes the alert.
					new AlertDialog.Builder(this.unlock).setTitle(this.unlock.getText(R.string.unlock_device_alert_invalid_pin_title)).setMessage(this.unlock.getText(R.string.unlock_device_alert_invalid_pin_message)).setNegativeButton(this.unlock.getText(R.string.unlock_device_alert_invalid_pin_retry), null).create().show();
				
					// allow the user to retry
					this.unlock.pinField.requestFocus();
				
					// Show the soft keyboard
					InputMethodManager mgr = (InputMethodManager) this.unlock.getSystemService(Context.INPUT_METHOD_SERVICE);

					mgr.showSoftInput(this.unlock.pinField, InputMethodManager.SHOW_FORCED);
				}
			}
		}

		if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
			this.unlock.onBackPressed();
		}
	}
	
}
