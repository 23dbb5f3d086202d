/*
 * Screen that shows one device parameter as a list of options, chosen by the UUID in the
 * CHARACTERISTIC extra. onCreate looks the parameter up in the shared DeviceConnection's
 * capabilities. It then hands this activity to an options adapter and an item listener, which
 * reach the package-visible connection, parameterAdapter and parameter fields. While the screen is
 * started, a receiver listens for the disconnect broadcast.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.UUID;

import app.ble.DeviceConnection;
import app.device.DeviceParameter;
import uk.vallaren.connect.messenger.R;

public class EditParameter extends Activity {
    @SuppressWarnings("FieldCanBeLocal")
    private BroadcastReceiver disconnectReceiver;
    DeviceConnection connection;
    EditParameterOptionsAdapter parameterAdapter;
    DeviceParameter parameter = null;
    private ListView parameterList;
    private TextView descriptionView;

    /**
     * Accepts every value for any parameter; neither argument is read.
     */
    final boolean isValueAllowed(DeviceParameter parameter, int value) {
        return true;
    }

    private void registerDisconnectReceiver() {
        disconnectReceiver = new EditParameterDisconnectReceiver(this);
        // The flagged overload exists from API 33, and RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Animation
        overridePendingTransition(R.anim.activity_up_fadein, R.anim.activity_down_fadeout);
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_parameter);

        connection = DeviceConnection.getInstance();

        // The parameter can only be found with both the CHARACTERISTIC extra and loaded
        // capabilities. Without either the screen backs out, and the return skips all view setup.
        if (getIntent().getExtras().get("CHARACTERISTIC") != null && connection.getCapabilities() != null) {
            UUID uuid = (UUID) getIntent().getExtras().getSerializable("CHARACTERISTIC");
            parameter = connection.getCapabilities().findParameter(uuid);
            getActionBar().setTitle(parameter.getDescription());
        }
        else {
            onBackPressed();
            return;
        }

        descriptionView = (TextView) findViewById(R.id.parameter_name);

        descriptionView.setText(parameter.getName());

        parameterList = (ListView) findViewById(R.id.parameter_list);

        parameterAdapter = new EditParameterOptionsAdapter(this);

        parameterList.setAdapter(parameterAdapter);
        parameterList.setOnItemClickListener(new ParameterItemListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the receiver is live only while the
        // screen is started.
        registerDisconnectReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // An exception from unregistering, for example when the receiver was never registered,
            // is ignored.
            unregisterReceiver(disconnectReceiver);
        } catch (final Exception e) {
        }
    }

}
