/*
 * Screen for editing one numeric device parameter, chosen by the UUID in the CHARACTERISTIC extra,
 * with a seek bar and plus and minus buttons. Each change goes through setValue. It checks the
 * range, writes the value into the device capabilities and refreshes the value text and bar. The
 * seek bar listener gets this activity and can reach parameter, valueText and setValue. A
 * disconnect receiver is registered in onStart and removed in onStop.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.UUID;

import app.ble.DeviceConnection;
import app.device.AirborneParams;
import app.device.ProgressParameter;
import app.device.r7.GenericDeviceParameter;
import uk.vallaren.connect.messenger.R;

public class EditParameterAnalogue extends Activity {
    @SuppressWarnings("FieldCanBeLocal")
    private BroadcastReceiver disconnectReceiver;
    private DeviceConnection connection;
    private TextView nameView;
    TextView valueText;
    private SeekBar valueBar;
    private Button incrementButton, decrementButton;
    ProgressParameter parameter = null;

    /**
     * Valid values run from getMinimum() to getTotal() inclusive, the span the seek bar shows.
     */
    private boolean isValueInRange(ProgressParameter parameter, int value) {
        return (value >= parameter.getMinimum() && value <= parameter.getTotal());
    }

    /**
     * Steps up by one from the current value, so at the total setValue shows the dialog instead of
     * writing.
     */
    private void onIncrementClick(View v) {
        setValue(parameter.getValue() + 1);
    }

    /**
     * Steps down by one, so at the minimum the out-of-range dialog is shown and nothing changes.
     */
    private void onDecrementClick(View v) {
        setValue(parameter.getValue() - 1);
    }

    private void registerDisconnectReceiver() {
        disconnectReceiver = new EditParameterAnalogueDisconnectReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        }
    }

    /**
     * value is an absolute parameter value, not a seek bar offset. It is written through the
     * GenericDeviceParameter at index getHandle(). The bar shows value minus minimum: minimum
     * 10, value 25 gives progress 15.
     */
    final void setValue(final int value) {
        // Assumes the connection's capabilities are an AirborneParams; any other type fails this
        // cast.
        final AirborneParams parameters = (AirborneParams) connection.getCapabilities();

        if (isValueInRange(parameter, value)) {
            // The parameter's handle indexes the array from GenericDeviceParameter.copyValues() to
            // pick the entry that is written.
            parameters.setParameter(GenericDeviceParameter.copyValues()[parameter.getHandle()], value);
            // Text and bar are refreshed by reading the parameter back, so they show whatever
            // value setParameter left in it.
            valueText.setText(parameter.getFormattedValue());
            valueBar.setProgress(parameter.getValue() - parameter.getMinimum());
        } else {
            // Out of range, nothing is written and text and bar stay as they were. The dialog
            // can't be cancelled by tapping outside, so only its cancel button closes it.
            new AlertDialog.Builder(this).setTitle(parameter.getDescription())
                    .setMessage(getText(R.string.edit_parameter_impossible)).setCancelable(false)
                    .setNegativeButton(getText(R.string.cancel), null).create().show();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Animation
        overridePendingTransition(R.anim.activity_up_fadein, R.anim.activity_down_fadeout);
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_parameter_analogue);

        connection = DeviceConnection.getInstance();

        if (getIntent().getExtras().get("CHARACTERISTIC") != null && connection.getCapabilities() != null) {
            UUID uuid = (UUID) getIntent().getExtras().getSerializable("CHARACTERISTIC");
            // The found parameter must be a ProgressParameter, or this cast throws.
            parameter = (ProgressParameter) connection.getCapabilities().findParameter(uuid);
            getActionBar().setTitle(parameter.getDescription());
        }
        else {
            onBackPressed();
            return;
        }

        nameView = (TextView) findViewById(R.id.parameter_name);
        nameView.setText(parameter.getName());

        valueBar = (SeekBar) findViewById(R.id.parameter_seekbar);
        // The bar spans total minus minimum. With total 100 and minimum 20, max is 80 and a
        // value of 50 shows as progress 30.
        valueBar.setMax(parameter.getTotal() - parameter.getMinimum());
        valueBar.setProgress(parameter.getValue() - parameter.getMinimum());

        valueText = (TextView) findViewById(R.id.parameter_value);
        valueText.setText(parameter.getFormattedValue());

        incrementButton = (Button) findViewById(R.id.parameter_inc);
        decrementButton = (Button) findViewById(R.id.parameter_dec);

        // Both buttons go through setValue, so they get the same range check as the seek bar.
        incrementButton.setOnClickListener(v -> { onIncrementClick(v); });
        decrementButton.setOnClickListener(v -> { onDecrementClick(v); });
        // The listener gets the whole activity and uses its package-visible members.
        valueBar.setOnSeekBarChangeListener(new AnalogueSeekBarListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the disconnect receiver is live only while the
        // screen is started.
        registerDisconnectReceiver();

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // An unregister failure is ignored.
            unregisterReceiver(disconnectReceiver);
        } catch (final Exception e) {
        }

    }

}
