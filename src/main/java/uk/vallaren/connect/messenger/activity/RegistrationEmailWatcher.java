/*
 * Checks the username field live as it is typed. A valid name turns the text black and previews
 * the full address in the status line; an empty or invalid name turns it red and clears the
 * status.
 */
package uk.vallaren.connect.messenger.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.Locale;

class RegistrationEmailWatcher implements TextWatcher {

    final Registration registration;

    RegistrationEmailWatcher(Registration registration) {
        this.registration = registration;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The name is lower-cased with the English locale before it is checked, so "Ann" is
        // validated and previewed as "ann".
        String name = registration.usernameInput.getText().toString().toLowerCase(Locale.ENGLISH);
        if (name.length() <= 0 || !registration.usernameValidator.matchesAllOf(name)) {
            registration.statusText.setText("");
            registration.usernameInput.setTextColor(Color.RED);
            return;
        }
        registration.statusText.setText(name + "@messenger.example");
        registration.usernameInput.setTextColor(Color.BLACK);
    }
}
