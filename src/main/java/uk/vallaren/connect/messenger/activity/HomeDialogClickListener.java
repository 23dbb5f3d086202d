/*
 * Dialog click listener that ends the Home screen through exitHome, whatever button it is attached
 * to.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class HomeDialogClickListener implements DialogInterface.OnClickListener {
    final Home home;

    HomeDialogClickListener(final Home home) {
        this.home = home;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        home.exitHome();
    }
}
