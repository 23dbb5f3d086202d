/*
 * Shows the connected device's GPRS status and strategy settings in an expandable list and lets
 * them be edited. onCreate fills data only when the device is connected, reports capabilities and
 * has GPRS. In that case it blocks reconnects, fills values with five status parameters and
 * strategyValues with the strategy parameter, then requests a read of the strategy characteristic.
 * onStart registers GprsBroadcastReceiver for parameter, disconnect and GPRS config broadcasts
 * before asking the device for status and config, and onStop unregisters it. Pressing back sets
 * leaving, which stops further requests, and resumes the connection.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.common.base.Strings;
import app.ble.DeviceConnection;
import app.ble.MobileCountryCodes;
import app.device.AirborneParams;
import app.device.DeviceCharacteristic;
import app.device.DeviceCollection;
import app.device.r7.GenericDeviceParameter;
import app.messenger.ProviderInfo;
import uk.vallaren.connect.messenger.R;

public class Gprs extends Activity {
	private AirborneParams deviceInfo;
	DeviceConnection connection;
	ExpandableListView expandableList;
	GprsExpandableAdapter adapter;
	DeviceCollection gprsConfig;
	/**
	 * Status parameters in display order: location, status, signal, SIM, MSISDN. The list stays
	 * empty when onCreate found no GPRS-capable connection.
	 */
	ArrayList values = new ArrayList();
	ArrayList strategyValues = new ArrayList();
	/**
	 * Holds the text last entered for each characteristic, keyed by its handle. showEditDialog
	 * reads it to prefill the field, so stored values must be Strings.
	 */
	HashMap edits = new HashMap();
	private BroadcastReceiver receiver;
	/**
	 * Set on back press so that queryStatus and refreshDevice send nothing from then on.
	 */
	private boolean leaving = false;
	boolean signalUpdated = false;

	/**
	 * Turns "label ~ code" into "label [country]" by looking up the trimmed text after the first
	 * tilde as a mobile country code. For example, "Net ~ 123" gives "Net [X]" when code 123 maps
	 * to X, and just "Net" when it maps to nothing or fails to parse. Null, empty or tilde-free
	 * input, or input of three characters or fewer, returns "Unknown".
	 */
	final String formatLabel(String s) {
		if (!Strings.isNullOrEmpty(s))
			if (s.contains("~")) {
				if (s.length() > 3) {
					String c = s.substring(0, s.indexOf("~")).trim();
					String n = s.substring(s.indexOf("~") + 1).trim();
					String m = null;
					// Any failure, whether from parseInt or from the lookup, is swallowed and
					// leaves m null.
					try {
						m = MobileCountryCodes.getCountryName(Integer
								.parseInt(n));
					} catch (Exception e) {
					}
					if (!Strings.isNullOrEmpty(m)) {
						s = c + " [" + m + "]";
					} else {
						s = c;
					}
					return s;
				}
			}
		return "Unknown";
	}

	private void refreshDevice() {
		// Only issues the request and returns nothing; nothing is sent once leaving is set.
		if (connection.isConnected() && connection.getCapabilities() != null) {
			if (!leaving) {
				connection.requestGprsConfig();
			}
		}
	}

	final void queryStatus() {
		if (connection.isConnected()) {
			if (!leaving) {
				// The subtitle is set before the request so the wait message is already showing
				// when it goes out.
				getActionBar().setSubtitle("Querying status, please wait...");
				connection.requestGprsUpdate();
			}
		}
	}

	final void showEditDialog(DeviceCharacteristic ch) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_setting, null);
		EditText valueField = (EditText) layout
				.findViewById(R.id.setting_edit_text);
		if ((String) edits.get(ch.getHandle()) != null) {
			valueField.setText((CharSequence) edits.get(ch.getHandle()));
		}
		new AlertDialog.Builder(this)
				.setTitle(ch.getLabel())
				.setMessage(ch.getDescription())
				.setView(layout)
				.setPositiveButton(this.getText(R.string.down_setting_edit),
						new GprsEditListener(this, valueField, ch))
				.setNeutralButton(
						this.getText(R.string.down_setting_edit_clear),
						new GprsClearListener(this, ch))
				.setNegativeButton(this.getText(R.string.alert_cancel_button),
						null).create().show();
	}

	public void onParametersReady() {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		leaving = true;
		connection.resumeConnection();
		overridePendingTransition(R.anim.back_trans_in, R.anim.back_trans_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gprs);

		connection = DeviceConnection.getInstance();

		// If any condition fails, deviceInfo stays null and both lists stay empty. The list and
		// adapter are still built, and the strategy read below is skipped.
		if (connection.isConnected() && connection.getCapabilities() != null
				&& connection.hasGprs()) {
			// do not allow any reconnects whilst on this screen
			connection.disableReconnect();

			// Assumes the capabilities object is an AirborneParams; any other type throws
			// ClassCastException here.
			deviceInfo = (AirborneParams) connection.getCapabilities();
			gprsConfig = deviceInfo.getGprsConfig();

			// status rows, then the strategy row
			values.add(deviceInfo
					.getParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsLocation
							.ordinal()));
			values.add(deviceInfo
					.getParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsStatus
							.ordinal()));
			values.add(deviceInfo
					.getParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsSignal
							.ordinal()));
			values.add(deviceInfo
					.getParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsSim
							.ordinal()));
			values.add(deviceInfo
					.getParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsMsisdn
							.ordinal()));
			strategyValues
					.add(deviceInfo
							.getParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsStrategy
									.ordinal()));
		}

		expandableList = (ExpandableListView) this
				.findViewById(R.id.gprs_expandable_list);
		expandableList.setGroupIndicator(null);

		adapter = new GprsExpandableAdapter(this);

		expandableList.setAdapter(adapter);
		expandableList.setOnChildClickListener(new GprsChildClickListener(this));

		getActionBar().setTitle(
				ProviderInfo.getProviderName() + " - "
						+ this.getText(R.string.device_option_gprs));

		// The strategy parameter is read by its UUID, when it was collected above.
		if (deviceInfo != null)
			this.connection
				.readCharacteristicByUuid(deviceInfo
						.getParameter(
								GenericDeviceParameter.R7GenericDeviceParameterGprsStrategy
										.ordinal()).getUuid());

		onParametersReady();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
		receiver = new GprsBroadcastReceiver(this);
		// From API 33, receivers are registered with RECEIVER_NOT_EXPORTED so other apps cannot
		// deliver these actions to them; older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, new IntentFilter(
					"uk.vallaren.connect.TMParameterUpdateNotification"),
					Context.RECEIVER_NOT_EXPORTED);
			registerReceiver(receiver, new IntentFilter(
					"uk.vallaren.connect.TMDisconnectNotification"),
					Context.RECEIVER_NOT_EXPORTED);
			registerReceiver(receiver, new IntentFilter(
					"uk.vallaren.connect.TMGprsConfigNotification"),
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, new IntentFilter(
					"uk.vallaren.connect.TMParameterUpdateNotification"));
			registerReceiver(receiver, new IntentFilter(
					"uk.vallaren.connect.TMDisconnectNotification"));
			registerReceiver(receiver, new IntentFilter(
					"uk.vallaren.connect.TMGprsConfigNotification"));
		}
		// The receiver is registered before the requests so that any broadcast they trigger is not
		// missed.
		queryStatus();
		refreshDevice();
	}

	@Override
	public void onStop() {
		super.onStop();
		// unregisterReceiver throws if the receiver is not registered, and that error is ignored.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}
}
