/*
 * Runs the account sign-up form. attemptRegistration checks the fields in validateFields and
 * requires a network connection, then shows a blocking progress dialog and hands the details to a
 * RegistrationClient. The client reports back through the RegisterCallback methods, and each of
 * them first dismisses that progress dialog and then shows the outcome. On success the username
 * and password are saved to shared preferences. progressDialog is the state shared between the
 * request and its callbacks.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import com.google.common.base.CharMatcher;
import com.google.common.base.Strings;
import app.ble.DeviceConnection;
import messaging.RegisterCallback;
import messaging.RegistrationClient;
import app.messenger.ProviderInfo;
import uk.vallaren.connect.messenger.R;

/**
 * Sign-up form. fullNameField holds the full name (reg_full_name) and usernameInput holds the
 * username (reg_username).
 */
public class Registration extends Activity implements RegisterCallback {
    EditText confirmPasswordField;
    AlertDialog progressDialog;
    Button registerButton;
    TextView hintText;
    EditText emailField;
    TextView statusText;
    EditText usernameInput;
    EditText passwordField;
    EditText fullNameField;
    /**
     * Accepts only Java letters or digits plus '.' and '-': "john.doe-1" passes, while "john_doe"
     * fails on the underscore.
     */
    final CharMatcher usernameValidator = CharMatcher.javaLetterOrDigit().or(CharMatcher.anyOf(".-"));

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.usernameInput.getWindowToken(), 0);
    }

    /**
     * Does nothing when no dialog is open. Clearing the field lets showProgressDialog and every
     * callback call it repeatedly.
     */
    private void dismissProgressDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }
    }

    final void attemptRegistration() {
        String fullName = this.fullNameField.getText().toString();
        String email = this.emailField.getText().toString();
        String username = this.usernameInput.getText().toString();
        String password = this.passwordField.getText().toString();
        // Validation runs before the network check, so a form error is reported even while
        // offline. validateFields shows the message for any failure itself.
        if (validateFields().booleanValue()) {
            if (!DeviceConnection.getInstance().isNetworkConnected()) {
                showMessage("You need to have Cellular/WiFi to complete the registration process");
                return;
            }
            hideKeyboard();
            showProgressDialog();
            // product code derived from the package name
            String product = "YB";
            if (getPackageName().contains("r7connect")) {
                product = "R7";
            }
            // The activity is also put in listenerRef through a WeakReference, so that field does
            // not hold it strongly.
            RegistrationClient client = new RegistrationClient(this);
            client.listenerRef = new WeakReference(this);
            // The raw field text is sent, not the lower-cased copies used in validation, so "John"
            // is checked as "john" but sent as typed.
            client.register(fullName, email, username, password, product);
        }
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this).setTitle("Registering").setMessage(message).setNegativeButton("Ok", null).create().show();
    }

    private void showProgressDialog() {
        // Dismissing first keeps at most one progress dialog open. The new dialog is not
        // cancelable, so the user cannot close it and it waits for a callback.
        dismissProgressDialog();
        this.progressDialog = new AlertDialog.Builder(this).setTitle("Registering").setMessage("Please wait...").setCancelable(false).create();
        this.progressDialog.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: all fields filled, e-mail
     * pattern, username length of at least 3, username characters, password length 5 to 15, then a
     * matching confirmation. The failure shows its message and, except for the empty-field check,
     * focuses the offending field. For example, "ab" as a username fails on length before its
     * characters are examined, and a 16-character password fails even when both copies match.
     * Returns TRUE only when every check passes.
     */
    private Boolean validateFields() {
        String fullName = this.fullNameField.getText().toString();
        // Lower-casing with Locale.ENGLISH keeps the result independent of the device language,
        // for example of Turkish dotted and dotless i rules.
        String email = this.emailField.getText().toString().toLowerCase(Locale.ENGLISH);
        String username = this.usernameInput.getText().toString().toLowerCase(Locale.ENGLISH);
        String password = this.passwordField.getText().toString();
        String confirmPassword = this.confirmPasswordField.getText().toString();
        if (Strings.isNullOrEmpty(fullName) || Strings.isNullOrEmpty(email) || Strings.isNullOrEmpty(username) || Strings.isNullOrEmpty(password) || Strings.isNullOrEmpty(confirmPassword)) {
            showMessage("Please complete all of the fields");
        } else if (!isValidEmail(email)) {
            showMessage("Please enter a valid e-mail address");
            this.emailField.requestFocus();
        } else if (username.length() < 3) {
            showMessage("Username should be at least 3 characters");
            this.usernameInput.requestFocus();
        } else if (!this.usernameValidator.matchesAllOf(username)) {
            showMessage("Username contains invalid character");
            this.usernameInput.requestFocus();
        } else if (password.length() < 5 || password.length() > 15) {
            showMessage("Password should be between 5-15 characters");
            this.passwordField.requestFocus();
        } else if (password.equals(confirmPassword)) {
            return Boolean.TRUE;
        } else {
            showMessage("Please ensure passwords match");
            this.confirmPasswordField.requestFocus();
        }
        return Boolean.FALSE;
    }

    @Override // messaging.RegisterCallback
    public void onError() {
        dismissProgressDialog();
        showMessage("There was a problem registering, please ensure you have an internet connection and try again");
    }

    @Override // messaging.RegisterCallback
    public void onRejected() {
        dismissProgressDialog();
        // Reads the username from the field, so the message names whatever the field holds when
        // the rejection arrives.
        showMessage("The username '" + this.usernameInput.getText().toString() + "' has already been taken, please try another");
        this.usernameInput.requestFocus();
    }

    @Override // messaging.RegisterCallback
    public void onSuccess() {
        dismissProgressDialog();
        // commit() writes synchronously, so the saved credentials are stored before the
        // confirmation dialog appears. Its OK button is handled by RegistrationBackListener.
        SharedPreferences.Editor editor = getSharedPreferences("uk.vallaren.connect", 0).edit();
        editor.putString("R7_TM_U", this.usernameInput.getText().toString());
        editor.putString("R7_TM_P", this.passwordField.getText().toString());
        editor.commit();
        new AlertDialog.Builder(this).setTitle("Registering").setMessage("Your account has been created!").setPositiveButton("Ok", new RegistrationBackListener(this)).create().show();
    }

    public boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        this.fullNameField = (EditText) findViewById(R.id.reg_full_name);
        this.emailField = (EditText) findViewById(R.id.reg_email);
        this.usernameInput = (EditText) findViewById(R.id.reg_username);
        this.statusText = (TextView) findViewById(R.id.reg_status);
        this.passwordField = (EditText) findViewById(R.id.reg_password);
        this.confirmPasswordField = (EditText) findViewById(R.id.reg_confirm_password);
        this.registerButton = (Button) findViewById(R.id.register_button);
        this.hintText = (TextView) findViewById(R.id.reg_hint);
        this.statusText.setText("");
        this.registerButton.setOnClickListener(new RegistrationClickListener(this));
        this.usernameInput.addTextChangedListener(new RegistrationEmailWatcher(this));
        // The hint names which existing account makes registration unnecessary, chosen by
        // ProviderInfo.isPrimaryProvider().
        if (ProviderInfo.isPrimaryProvider()) {
            this.hintText.setText("You don't need to register a new Connect Account if you already have an existing Core account.");
        } else {
            this.hintText.setText("You don't need to register a new Connect Account if you already have an existing YBlog account.");
        }
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        // Warns on every start without leaving the screen. attemptRegistration checks the network
        // again before sending.
        if (!DeviceConnection.getInstance().isNetworkConnected()) {
            showMessage("You need to have Cellular/WiFi to complete the registration process");
        }
    }
}
