/*
 * Runnable that asks the Compose screen to go back, dropping any exception the back press throws.
 */
package uk.vallaren.connect.messenger.activity;

class ComposeBackPressTask implements Runnable {
    final Compose compose;

    ComposeBackPressTask(final Compose compose) {
        this.compose = compose;
    }

    public void run() {
        try {
            compose.onBackPressed();
        } catch (final Exception e) {
        }
    }
}
