package uk.vallaren.connect.messenger.activity;

class SettingsPollRunnable implements Runnable {

    final Settings settings;

    SettingsPollRunnable(Settings settings) {
        this.settings = settings;
    }

    public void run() {
        if (!this.settings.hasChanges) {
            this.settings.checkPendingAlert();
        }
    }
}
