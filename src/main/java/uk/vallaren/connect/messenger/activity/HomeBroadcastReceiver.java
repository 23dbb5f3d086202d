/*
 * Turns app broadcasts into dialogs on the Home screen. Every broadcast first refreshes the
 * badges, then the action string picks one branch. The activation outcomes build a fixed,
 * non-cancellable OK dialog. The timeout and unsent-message actions each keep their dialog in a
 * field on Home, so at most one of each is built. The connected notification shows once per set
 * session flag. A branch that shows nothing returns early; otherwise the one dialog built is shown
 * at the end. Unknown actions only update badges.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.messenger.MessengerManager;

class HomeBroadcastReceiver extends BroadcastReceiver {

    final Home home;

    HomeBroadcastReceiver(Home home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the action is checked, so badges refresh even for actions that end up
        // showing no dialog.
        this.home.updateBadges();

        Dialog dialog;

        // The four activation actions differ only in title and message; each has one OK button
        // with no listener, so tapping it just closes the dialog.
        if (intent.getAction().equals("uk.vallaren.connect.TMActivationSuccess")) {
            dialog = new AlertDialog.Builder(home)
                    .setTitle(home.getText(2131493153))
                    .setMessage("Messaging is now enabled on this device, messaging will be disabled on any other devices")
                    .setPositiveButton("OK", null)
                    .setCancelable(false)
                    .create();
        } else if (intent.getAction().equals("uk.vallaren.connect.TMActivationErrorCommunication")) {
            dialog = new AlertDialog.Builder(home)
                    .setTitle(home.getText(2131493153))
                    .setMessage("There was a problem verifying your details, please try again")
                    .setPositiveButton("OK", null)
                    .setCancelable(false)
                    .create();
        } else if (intent.getAction().equals("uk.vallaren.connect.TMActivationErrorAuthentication")) {
            dialog = new AlertDialog.Builder(home)
                    .setTitle(home.getText(2131493153))
                    .setMessage("Invalid Username/Password, please try again")
                    .setPositiveButton("OK", null)
                    .setCancelable(false)
                    .create();
        } else if (intent.getAction().equals("uk.vallaren.connect.TMActivationDesist")) {
            dialog = new AlertDialog.Builder(home)
                    .setTitle(home.getText(2131493249))
                    .setMessage("Messaging has been enabled on another device, it's no longer availiable on this device.")
                    .setPositiveButton("OK", null)
                    .setCancelable(false)
                    .create();
        } else if (intent.getAction().equals("uk.vallaren.connect.TMDeviceUsageTimeout")) {
            // Once Home has confirmed exit, timeout broadcasts are dropped without creating a
            // prompt.
            if (home.exitConfirmed) {
                return;
            }

            // While timeoutDialog is non-null, later timeout broadcasts return without showing
            // anything, so only one timeout prompt exists at a time.
            if (this.home.timeoutDialog == null) {
                // The negative button clears the field so a later timeout can prompt again; the
                // positive button is handled by ClearPrimaryDialogListener.
                this.home.timeoutDialog = new AlertDialog.Builder(home)
                        .setTitle(this.home.getText(2131493140))
                        .setMessage(this.home.getText(2131493366))
                        .setNegativeButton(this.home.getText(2131493280), (d, which) -> this.home.timeoutDialog = null)
                        .setCancelable(false)
                        .setPositiveButton(this.home.getText(2131493148), new ClearPrimaryDialogListener(HomeBroadcastReceiver.this))
                        .create();

                dialog = this.home.timeoutDialog;
            } else {
                return;
            }
        } else if (intent.getAction().equals("uk.vallaren.connect.TMUnsentMessages")) {
            // Both unsent-message actions share unsentDialog, so a pending prompt from either one
            // blocks the other.
            if (this.home.unsentDialog != null) return; // Don't spam popups

            // Kept in unsentDialog so the guard above sees it; its only button is handled by
            // ClearSecondaryDialogListener, whereas the free variant below uses
            // ResetSecondaryDialogListener.
            this.home.unsentDialog = new AlertDialog.Builder(this.home)
                    .setTitle(this.home.getText(2131493220))
                    .setMessage(this.home.getText(2131493246))
                    .setNegativeButton("Ok", new ClearSecondaryDialogListener(HomeBroadcastReceiver.this))
                    .create();

            dialog = this.home.unsentDialog;
        } else if (intent.getAction().equals("uk.vallaren.connect.TMUnsentMessagesFree")) {

            if (this.home.unsentDialog != null) return; // Don't spam popups

            this.home.unsentDialog = new AlertDialog.Builder(this.home)
                    .setTitle(this.home.getText(2131493220))
                    .setMessage(this.home.getText(2131493247))
                    .setNegativeButton("Ok", new ResetSecondaryDialogListener(HomeBroadcastReceiver.this))
                    .create();

            dialog = this.home.unsentDialog;
        } else if (intent.getAction().equals("uk.vallaren.connect.TMConnectedNotification")) {

            // sessionActive lives on the shared MessengerManager instance, so clearing it here
            // suppresses this dialog for later connected broadcasts until it is set true again.
            MessengerManager manager = MessengerManager.getInstance();

            // Only notify once per session flag
            if(!manager.sessionActive) return;
            manager.sessionActive = false;

            dialog = new AlertDialog.Builder(this.home)
                    .setTitle(this.home.getText(2131493263))
                    .setMessage(this.home.getText(2131493068))
                    .setNegativeButton(this.home.getText(2131493280), null)
                    .create();

        } else {
            return;
        }
        // Reached only from branches that assigned dialog; every other path has returned already.
        dialog.show();
    }
}
