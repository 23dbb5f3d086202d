/*
 * Text watcher for the Compose screen that acts only after each edit has been applied to the
 * Editable, so refreshUi runs against the changed text.
 */
package uk.vallaren.connect.messenger.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the subtitle and the Send item as the message text changes.
 */
class ComposeTextWatcher implements TextWatcher {

    final Compose compose;

    ComposeTextWatcher(Compose compose) {
        this.compose = compose;
    }

    /**
     * The before and during callbacks stay empty; refreshing there would run before the edit is
     * applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        compose.refreshUi();
    }
}
