/*
 * Lets the user set a new numeric PIN by typing it twice. A valid entry shows a progress dialog
 * and hands the value to MessengerManager.setPin. From onStart to onStop, device reconnection is
 * disabled and one ChangePinReceiver listens for disconnect and unlock-update broadcasts; onStop
 * undoes both. The support address from ProviderInfo is shown and, through
 * SupportEmailClickListener, can open a mail composer via sendEmail.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ble.DeviceConnection;
import app.messenger.MessengerManager;
import app.messenger.ProviderInfo;
import com.google.common.primitives.Ints;
import uk.vallaren.connect.messenger.R;

public class ChangePin extends Activity {
    EditText pinField;
    EditText confirmField;
    Button saveButton;
    BroadcastReceiver unlockReceiver;
    TextView supportEmailView;
    AlertDialog progressDialog;

    final void savePin() {
        // Ints.tryParse gives null instead of throwing for empty, non-numeric or out-of-int-range
        // text, and the check below treats null as invalid.
        Integer pin = Ints.tryParse(this.pinField.getText().toString());
        Integer confirm = Ints.tryParse(this.confirmField.getText().toString());
        // Only matching values from 1 to 9999 are accepted. For example, "0042" in both fields
        // gives 42 and passes, while "0", "10000" or a mismatch brings up the invalid-confirmation
        // dialog.
        if (pin == null || confirm == null || !pin.equals(confirm) || pin.intValue() < 1 || pin.intValue() > 9999) {
            new AlertDialog.Builder(this).setTitle(getText(R.string.changeCode)).setMessage(getText(R.string.invalidConfirmMessage)).setNegativeButton(getText(R.string.ok), null).create().show();
            return;
        }
        // The cancel button only closes this dialog; setPin is still called on the next line
        // either way.
        this.progressDialog = new AlertDialog.Builder(this).setTitle(getText(R.string.changeCode)).setMessage(getText(R.string.codeProcessing)).setNegativeButton(getText(R.string.cancel), null).create();
        this.progressDialog.show();
        // shortValue cannot overflow here, because the check above caps the PIN at 9999, well
        // inside a short's maximum of 32767.
        MessengerManager.getInstance().setPin(pin.shortValue());
    }

    private void registerReceivers() {
        // One receiver instance serves both filters, so the single unregisterReceiver in onStop
        // removes both registrations.
        this.unlockReceiver = new ChangePinReceiver(this);

        // From Android 13, a receiver registered at runtime must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.unlockReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(this.unlockReceiver, new IntentFilter("uk.vallaren.connect.TMUnlockUpdateNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.unlockReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
            registerReceiver(this.unlockReceiver, new IntentFilter("uk.vallaren.connect.TMUnlockUpdateNotification"));
        }
    }

    final void sendEmail(String emailAddress) {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        this.pinField = (EditText) findViewById(R.id.pin);
        this.confirmField = (EditText) findViewById(R.id.confirm);
        this.saveButton = (Button) findViewById(R.id.save);
        this.supportEmailView = (TextView) findViewById(R.id.supportEmail);
        this.saveButton.setOnClickListener(new ChangePinClickListener(this));
        this.supportEmailView.setText(ProviderInfo.getSupportEmail());
        this.supportEmailView.setOnClickListener(new SupportEmailClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with resumeConnection in onStop, so reconnection stays off only while this screen
        // is started.
        DeviceConnection.getInstance().disableReconnect();
        registerReceivers();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Exceptions are swallowed, for example when the receiver is not currently registered.
            unregisterReceiver(this.unlockReceiver);
        } catch (Exception e) {
        }

        DeviceConnection.getInstance().resumeConnection();
    }
}
