/*
 * Screen that edits one device parameter as an on/off switch, chosen by the UUID in the
 * CHARACTERISTIC extra. The switch shows on only when the value equals the parameter's total.
 * Flipping it writes either the total or 0 into the device capabilities, at the entry picked by
 * the parameter's handle. A disconnect receiver is registered in onStart and removed in onStop.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.UUID;

import app.ble.DeviceConnection;
import app.device.AirborneParams;
import app.device.ProgressParameter;
import app.device.r7.GenericDeviceParameter;
import uk.vallaren.connect.messenger.R;

public class EditParameterDigital extends Activity {
    @SuppressWarnings("FieldCanBeLocal")
    private BroadcastReceiver disconnectReceiver;
    private DeviceConnection connection;
    private ProgressParameter parameter = null;
    private TextView nameView;
    private Switch toggle;

    private boolean isValueInRange(ProgressParameter parameter, int value) {
        // The lower bound is 0, not the parameter's minimum, since off is written as 0.
        return (value >= 0 && value <= parameter.getTotal());
    }

    private void onToggleChanged(CompoundButton v, boolean isChecked) {
        final AirborneParams parameters = (AirborneParams) connection.getCapabilities();

        // The total itself is checked, not the new value, so this is false only when getTotal() is
        // negative, whatever isChecked is.
        if (isValueInRange(parameter, parameter.getTotal())) {
            // On writes the total and off writes 0; with a total of 1 the device gets 1 or 0.
            int value = (isChecked) ? parameter.getTotal() : 0;
            parameters.setParameter(GenericDeviceParameter.copyValues()[parameter.getHandle()], value);
        } else {
            new AlertDialog.Builder(this).setTitle(parameter.getDescription())
                    .setMessage(getText(R.string.edit_parameter_impossible)).setCancelable(false)
                    .setNegativeButton(getText(R.string.cancel), null).create().show();
        }
    }

    private void registerDisconnectReceiver() {
        disconnectReceiver = new EditParameterDigitalDisconnectReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Animation
        overridePendingTransition(R.anim.activity_up_fadein, R.anim.activity_down_fadeout);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_parameter_digital);

        connection = DeviceConnection.getInstance();

        if (getIntent().getExtras().get("CHARACTERISTIC") != null && connection.getCapabilities() != null) {
            UUID uuid = (UUID) getIntent().getExtras().getSerializable("CHARACTERISTIC");
            parameter = (ProgressParameter) connection.getCapabilities().findParameter(uuid);
            getActionBar().setTitle(parameter.getDescription());
        }
        else {
            onBackPressed();
            return;
        }

        nameView = (TextView) findViewById(R.id.parameter_name);
        nameView.setText(parameter.getName());

        toggle = (Switch) findViewById(R.id.parameter_toggle);
        int value = parameter.getValue();
        // Any value other than the exact total shows as off. The state is set before the listener
        // below is attached, so this first setChecked writes nothing back.
        toggle.setChecked(value == parameter.getTotal());
        // Change Listener is run whenever the state is changed by the user / or programmatically
        toggle.setOnCheckedChangeListener((v, isChecked) -> { onToggleChanged(v, isChecked); });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; an unregister failure there is ignored.
        registerDisconnectReceiver();

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            unregisterReceiver(disconnectReceiver);
        } catch (final Exception e) {
        }

    }
}
