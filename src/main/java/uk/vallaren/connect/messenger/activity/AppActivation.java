/*
 * Lets the user enable messaging by sending a username and password to the device connection for
 * activation. onSubmit checks the fields and the activation state; startActivation then routes the
 * service's activation callbacks to this screen through a weak reference before calling activate.
 * onSessionInfo, onStatus and onMessage close the tracked dialog and show progress, error or
 * result dialogs. onStart stops the service from reconnecting, and onStop hands the callbacks back
 * to MessengerManager and resumes the connection, so the two must stay paired.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import callback.SessionListener;

import device.r7.status.ActivationDesistStatus;
import device.r7.status.ActivationError;
import device.r7.status.ActivationMethod;
import device.r7.status.ActivationState;

import com.google.common.base.Strings;

import app.ble.DeviceConnection;

import app.messenger.MessengerManager;
import app.messenger.MessengerUserMode;
import app.messenger.ProviderInfo;

import uk.vallaren.connect.messenger.R;

public class AppActivation extends Activity implements SessionListener
{
    /**
     * Stores only the waiting, satellite and result dialogs. Error and confirmation dialogs are
     * not tracked, so dismissDialog cannot close them.
     */
    private AlertDialog dialog = null;
    private EditText usernameField = null;
    private EditText passwordField = null;
    /**
     * Copied from the text fields on submit and passed to activate.
     */
    String username;
    String password;
    DeviceConnection service;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onError(ActivationDesistStatus status, String message)
    {
    }

    @Override
    public void onMessage(String error, String previousDevice, String message)
    {
        dismissDialog();
        Object builder;
        // previousDevice picks the follow-up. When it is null or empty, the plain message goes
        // with the back listener; when a device is named, the message mentions it and the home
        // listener is used.
        if (Strings.isNullOrEmpty(previousDevice))
        {
            builder = (new android.app.AlertDialog.Builder(this)).setTitle(message).setMessage("Messaging has been enabled").setPositiveButton("Ok", new AppActivationBackListener(this));
        } else
        {
            builder = (new android.app.AlertDialog.Builder(this)).setTitle(message).setMessage((new StringBuilder("Messaging has been enabled; previous device '")).append(previousDevice).append("' has been deactivated").toString()).setPositiveButton("Ok", new AppActivationHomeListener(this));
        }
        dialog = ((android.app.AlertDialog.Builder) (builder)).create();
        dialog.show();
    }

    @Override
    public void onSessionInfo(ActivationMethod method)
    {
        // Internet activation keeps a waiting dialog up; any other method switches to the
        // satellite notice.
        if (method == ActivationMethod.R7ActivationMethodInternet)
        {
            showPendingDialog();
        } else
        {
            showSatelliteDialog();
        }
    }

    public void onSubmit()
    {
        DeviceConnection r7btservice = DeviceConnection.getInstance();
        ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
        username = usernameField.getText().toString();
        password = passwordField.getText().toString();
        // Hides the keyboard, then goes ahead only when activation is pending or unknown. In any
        // other state it offers to cancel the running request through
        // AppActivationDeviceDialogListener.
        if (r7btservice.getActivationState() == ActivationState.R7ActivationStatePending || r7btservice.getActivationState() == ActivationState.R7ActivationStateUnknown)
        {
            if (Strings.isNullOrEmpty(username) || Strings.isNullOrEmpty(password))
            {
                (new android.app.AlertDialog.Builder(this)).setTitle("Enable Messaging").setMessage("Username and Password required").setNegativeButton("Ok", null).create().show();
            } else
            {
                // The saved entries that prefilled the form are removed before a new attempt
                // starts.
                android.content.SharedPreferences.Editor settingsEditor = getSharedPreferences("uk.vallaren.connect", 0).edit();
                settingsEditor.remove("R7_TM_U");
                settingsEditor.remove("R7_TM_P");
                settingsEditor.commit();
                startActivation();
            }
        } else
        {
            Object builder = (new android.app.AlertDialog.Builder(this)).setTitle("Enable Messaging").setMessage("There is a request in progress, do you want to cancel it?").setNegativeButton("No", null).setPositiveButton("Yes", new AppActivationDeviceDialogListener(this, r7btservice));
            ((android.app.AlertDialog.Builder) (builder)).create().show();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        getActionBar().setTitle("Connect - Enable Messaging");
        // Reconnection stays off while this screen is visible and is resumed in onStop.
        service.disableReconnect();
    }

    @Override
    public void onStatus(ActivationError error)
    {
        (new StringBuilder("activationFailed ")).append(error);
        // Each listed error closes the waiting dialog and shows a message, and a communication
        // error shows the no-internet dialog; any other value only closes the waiting dialog.
        dismissDialog();
        if (error == ActivationError.R7ActivationErrorAuthentication)
        {
            (new android.app.AlertDialog.Builder(this)).setTitle("Enable Messaging Failed").setMessage("Invalid Username/Password, please try again").setPositiveButton("Ok", null).create().show();
        } else
        if (error == ActivationError.R7ActivationErrorCommunication)
        {
            showNoInternetDialog();
        } else
        if (error == ActivationError.R7ActivationErrorState)
        {
            (new android.app.AlertDialog.Builder(this)).setTitle("Enable Messaging Failed").setMessage("There was a problem verifying your state, please try again").setPositiveButton("Ok", null).create().show();
        } else
        if (error == ActivationError.R7ActivationErrorTimeout)
        {
            (new android.app.AlertDialog.Builder(this)).setTitle("Enable Messaging Failed").setMessage("There was a problem enabling messaging, please try again").setPositiveButton("Ok", null).create().show();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Later activation results go to MessengerManager once this screen stops.
        service.activationListener = new WeakReference(MessengerManager.getInstance());
        service.resumeConnection();
    }

    public void startActivation()
    {
        // The weak reference lets the service call back without keeping this activity alive after
        // it is gone.
        service.activationListener = new WeakReference(this);
        // With no network the attempt is not started; the no-internet dialog offers to retry or to
        // activate via satellite instead.
        if (service.isNetworkConnected())
        {
            showPendingDialog();
            service.activate(username, password);
        } else
        {
            showNoInternetDialog();
        }
    }

    public void dismissDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void openRegistration()
    {
        startActivity(new Intent(this, Registration.class));
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    protected void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        setContentView(R.layout.app_activation);
        service = DeviceConnection.getInstance();
        usernameField = (EditText)findViewById(R.id.username);
        passwordField = (EditText)findViewById(R.id.password);
        TextView messageText = (TextView)findViewById(R.id.activation_text);
        TextView supportEmailText = (TextView)findViewById(R.id.activation_support_email);
        Button submitButton = (Button)findViewById(R.id.activation_submit);
        Button createAccountButton = (Button)findViewById(R.id.activation_create_account);
        SharedPreferences settings = getSharedPreferences("uk.vallaren.connect", 0);
        // The form is prefilled only when a saved username entry exists; a missing password entry
        // falls back to an empty string.
        if (settings.contains("R7_TM_U"))
        {
            usernameField.setText(settings.getString("R7_TM_U", ""));
            passwordField.setText(settings.getString("R7_TM_P", ""));
        }
        usernameField.setOnEditorActionListener(new AppActivationEditorListener(this));
        passwordField.setOnEditorActionListener(new AppActivationSubmitListener(this));
        submitButton.setOnClickListener(new AppActivationButtonListener(this));
        String msgText;
        supportEmailText.setText(ProviderInfo.isCoreProvider() ? "support@core-provider.example" : "support@logbook-provider.example");
        supportEmailText.setOnClickListener(new AppActivationSupportEmailListener(this));
        createAccountButton.setText("Create Connect Account");
        createAccountButton.setOnClickListener(new AppActivationCreateAccountListener(this));
        // The guidance text depends first on the user mode, then, for master or unknown users, on
        // the provider.
        if (MessengerManager.getInstance().getUserMode() != MessengerUserMode.MessengerUserModeMaster && MessengerManager.getInstance().getUserMode() != MessengerUserMode.MessengerUserModeUnknown)
            msgText = "Do not use the same username/password on multiple devices - New accounts can be created using the link below:";
        else
        if (ProviderInfo.isCoreProvider())
            msgText = "Your username/password can be found in the the Core system.\n\nDo not use the same username/password on multiple devices - additional accounts can be created in the Core";
        else
            msgText = "Your username/password can be found in the Admin area of your YBlog.\n\nDo not use the same username/password on multiple devices - additional accounts can be created in YBlog.";
        messageText.setText(msgText);
    }

    /**
     * Not stored in dialog, so later dismissDialog calls leave it open.
     */
    public void showNoInternetDialog()
    {
        (new android.app.AlertDialog.Builder(this)).setTitle("No Internet Connection").setMessage("It's quicker to 'Enable Messaging' when you've got an active Internet connection.").setNegativeButton("Try again...", new AppActivationCancelListener(this)).setNeutralButton("Activate via Satellite", new AppActivationRetryListener(this)).setPositiveButton("Cancel", null).create().show();
    }

    public void showPendingDialog()
    {
        dismissDialog();
        // Has no buttons but stays cancelable by default, so back closes it while the activation
        // request goes on.
        dialog = (new android.app.AlertDialog.Builder(this)).setTitle("Enable Messaging").setMessage("Please wait this may take a minute").create();
        dialog.show();
    }

    public void showSatelliteDialog()
    {
        dismissDialog();
        dialog = (new android.app.AlertDialog.Builder(this)).setTitle("Enable Messaging").setMessage("Attemping to Enable Messaging via satellite; ensure your device has a clear view of the sky. The app will automatically update next time it connects.").setNegativeButton("Ok", new AppActivationSatelliteBackListener(this)).create();
        dialog.show();
    }
}
