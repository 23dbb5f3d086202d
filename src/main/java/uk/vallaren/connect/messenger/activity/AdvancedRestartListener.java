package uk.vallaren.connect.messenger.activity;

import android.content.DialogInterface;

class AdvancedRestartListener implements DialogInterface.OnClickListener {
    final Advanced advanced;

    AdvancedRestartListener(Advanced advanced) {
        this.advanced = advanced;
    }

    public void onClick(DialogInterface dialog, int which) {
        advanced.service.sendAlert();
    }
}
