/*
 * Lets the user enter a PIN for the connected device. onCreate wires the PIN field's editor action
 * and the unlock button to listeners. submitPin checks the text, hands a valid PIN to
 * MessengerManager and then shows a waiting dialog. The receivers for disconnect and unlock-update
 * broadcasts are registered in onStart and removed in onStop.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import app.ble.DeviceConnection;
import app.messenger.MessengerManager;
import app.messenger.ProviderInfo;
import com.google.common.base.Strings;

public class Unlock extends Activity
{

    EditText pinField;
    DeviceConnection session;
    private BroadcastReceiver unlockReceiver;
    private Button unlockButton;
    /**
     * Set true once an in-range PIN has been sent; the constructor starts it false.
     */
    boolean pinSubmitted;
    /**
     * Holds only the waiting dialog from a submitted PIN, never the error dialog.
     */
    AlertDialog dialog;

    public Unlock()
    {
        pinSubmitted = false;
        dialog = null;
    }

    /**
     * Clears any previous entry before raising the soft keyboard, so a retry starts from an empty
     * field.
     */
    final void focusPinField()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        pinField.setText("");
        inputmethodmanager.showSoftInput(pinField, 0);
        pinField.requestFocus();
    }

    private void registerReceivers()
    {
        unlockReceiver = new UnlockUpdateReceiver(this);
        // From API 33 both filters are registered with RECEIVER_NOT_EXPORTED, so other apps cannot
        // send to this receiver; older versions use the overload without flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(unlockReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(unlockReceiver, new IntentFilter("uk.vallaren.connect.TMUnlockUpdateNotification"), Context.RECEIVER_NOT_EXPORTED);
            return;
        } else
        {
            registerReceiver(unlockReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
            registerReceiver(unlockReceiver, new IntentFilter("uk.vallaren.connect.TMUnlockUpdateNotification"));
            return;
        }
    }

    final void submitPin(String pinText)
    {
        // Without a connection the PIN cannot be sent, so the screen is left instead.
        if (!session.isConnected())
        {
            onBackPressed();
            return;
        }
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pinField.getWindowToken(), 0);
        AlertDialog alertdialog;
        // Accepted PINs run from 0 to 9999: "0420" parses to 420, while empty text or a value such
        // as 10000 takes the error branch, whose button goes to the retry listener.
        if (Strings.isNullOrEmpty(pinText) || Integer.parseInt(pinText) < 0 || Integer.parseInt(pinText) > 9999)
        {
            alertdialog = (new android.app.AlertDialog.Builder(this)).setTitle(getText(2131493222)).setMessage(getText(2131493368)).setNegativeButton(getText(2131493280), new UnlockDialogRetryListener(this)).create();
        } else
        {
            int pin = Integer.parseInt(pinText);
            pinSubmitted = true;
            // The PIN is narrowed to short, which holds every value up to 9999 unchanged.
            MessengerManager.getInstance().setPinAndSync((short)pin);
            alertdialog = (new android.app.AlertDialog.Builder(this)).setTitle((new StringBuilder()).append(getText(2131493405)).append(" ").append(session.getCapabilities().getName()).toString()).setMessage(getText(2131493298)).setNegativeButton(getText(2131493078), new UnlockDialogCancelListener(this)).create();
            dialog = alertdialog;
        }
        alertdialog.show();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(2130771981, 2130771983);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2131296356);
        session = DeviceConnection.getInstance();
        pinField = (EditText)findViewById(2131165375);
        pinField.setOnEditorActionListener(new UnlockEditorActionListener(this));
        unlockButton = (Button)findViewById(2131165479);
        unlockButton.setOnClickListener(new UnlockClickListener(this));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Receivers are registered on each start and removed on each stop, which keeps the pair
        // balanced.
        registerReceivers();
        getActionBar().setTitle((new StringBuilder()).append(ProviderInfo.getProviderName()).append(" - ").append(getText(2131493404)).toString());
    }

    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            // One call removes the receiver for both of its filters, and any failure to unregister
            // is ignored.
            unregisterReceiver(unlockReceiver);
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
