/*
 * Scheduled check on the settings screen that asks it to look for a pending alert, but only while
 * no local changes are flagged.
 */
package uk.vallaren.connect.messenger.activity;

class SettingsPollRunnable implements Runnable {

    final Settings settings;

    SettingsPollRunnable(Settings settings) {
        this.settings = settings;
    }

    public void run() {
        // The polling ends once the screen is left.
        if (!this.settings.hasChanges && !this.settings.isFinishing() && !this.settings.isDestroyed()) {
            this.settings.checkPendingAlert();
        }
    }
}
