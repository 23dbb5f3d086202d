/*
 * Lists diagnostic details about the app, the phone and the connected device as label/value rows,
 * and posts them to a support endpoint when any menu item is picked. onCreate fills infoEntries in
 * a fixed order. It adds activation, connection, GPRS, comms board and feature flag rows only when
 * each applies. HelpAdapter and HelpItemClickListener are built over this activity. sendInfo
 * flattens the same map into one query parameter and hands it to RequestManager with HelpCallback
 * and HelpErrorCallback. A disconnect receiver is registered in onStart and removed in onStop.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import app.ble.RequestManager;
import app.messenger.MessengerManager;
import app.messenger.ProviderInfo;
import uk.vallaren.connect.messenger.R;

public class Help extends Activity {
	private ListView infoList;
	/**
	 * A LinkedHashMap, so the rows and the sent string keep insertion order; keys are resource
	 * texts or literal strings.
	 */
	LinkedHashMap infoEntries = new LinkedHashMap();
	private BroadcastReceiver disconnectReceiver;

	private void registerDisconnectReceiver() {
		disconnectReceiver = new HelpDisconnectReceiver(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(disconnectReceiver, new IntentFilter("uk.vallaren.connect.TMDisconnectNotification"));
		}
	}

	/**
	 * Each entry becomes "key=value,", so {A→1, B→2} yields "A=1,B=2," with a trailing comma.
	 * Uri.encode then escapes the whole string, including the = and , separators, for use as the
	 * info parameter.
	 */
	public void sendInfo() {
		StringBuilder sb = new StringBuilder();
		Set s = infoEntries.keySet();

		for (Iterator iterator = s.iterator(); iterator.hasNext();) {
			CharSequence key = (CharSequence) iterator.next();
			// Values are cast to CharSequence, so each stored value must be one or null; a null
			// value is appended as the text null.
			sb.append(key).append("=").append((CharSequence) infoEntries.get(key)).append(",");
		}

		String url = "https://support.example/Connect/SendInfo?info=" + Uri.encode(sb.toString());

		RequestManager.getInstance(this).createConnectRequest(url, new HelpCallback(this), new HelpErrorCallback(this));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.back_trans_in, R.anim.back_trans_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_help);

		MessengerManager manager = MessengerManager.getInstance();
		DeviceConnection state = DeviceConnection.getInstance();

		getActionBar().setTitle(ProviderInfo.getProviderName() + "-" + this.getText(R.string.nav_info_option));

		infoEntries.put(this.getText(R.string.info_help_email), ProviderInfo.getSupportEmail());
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			infoEntries.put(this.getText(R.string.info_help_app_version), packageInfo.versionName + " [" + packageInfo.versionCode + "]");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		infoEntries.put("Mac", manager.getDeviceId());
		infoEntries.put(this.getText(R.string.info_help_device_imei), state.getImei());
		infoEntries.put(this.getText(R.string.device_option_info_name), manager.getDeviceName());

		// if we are activated show the activation server info
		if (state.isActivated()) {
			infoEntries.put("Activation Identifier", state.getActivationId());
			infoEntries.put("Activation Time", state.getActivationTime().toString());
			infoEntries.put("Activation Account", state.getActivationCode());
		}

		// show more detailed info if we are connected
		if (state.isConnected() && state.getCapabilities() != null) {
			infoEntries.put(this.getText(R.string.device_option_serial), state.getCapabilities().getName());
			infoEntries.put(this.getText(R.string.device_option_signal_strength), state.getSignalStrength());
			infoEntries.put("Code7", state.getDeviceName());
		}

		infoEntries.put(this.getText(R.string.device_option_model), Build.MODEL + " " + Build.PRODUCT);
		infoEntries.put(this.getText(R.string.device_info_android), Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");

		// show GPRS if present
		if (DeviceCapabilities.isSupported(state.getCapabilities(), DeviceCapability.DeviceCapabilityTypeGprs)) {
			if (state.hasGprs()) {
				infoEntries.put(this.getText(R.string.device_option_gprs), this.getText(R.string.device_info_supported));
			}
		}

		// show comms board if present
		if (DeviceCapabilities.isSupported(state.getCapabilities(), DeviceCapability.DeviceCapabilityTypeCommsBoard)) {
			infoEntries.put("Comms Board", state.getCommsBoardRevision());
		}

		// show feature flags if present
		if (state.isFeatureFlagSet()) {
			// The row is added only when the flag is true, so its value always reads "true".
			infoEntries.put(this.getText(R.string.device_option_feature_flag), state.isFeatureFlagSet().toString());
		}

		infoList = (ListView) this.findViewById(R.id.help_entries_list);
		infoList.setAdapter(new HelpAdapter(this));
		infoList.setOnItemClickListener(new HelpItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.help, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, whatever its id, triggers sendInfo and is reported as handled.
		sendInfo();
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered on each start and removed in onStop, so the receiver is live only while the
		// screen is visible.
		registerDisconnectReceiver();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Errors from unregistering, such as a receiver that was never registered, are ignored.
		try {
			unregisterReceiver(disconnectReceiver);
		} catch (Exception e) {
		}
	}
}
