/*
 * Builds the device screen's list. Row 0 is a header for the messenger, and each later row shows
 * one entry of the screen's items. The header picks a brand image from the device model, then
 * shows connection status, GPS and Iridium indicators, lock state and the last battery level. Item
 * rows add live text for credits, activation and the connection toggle. getItem and getItemId
 * return no data, so DeviceListItemClickListener resolves taps by position, using the same one-row
 * offset.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.device.DeviceParameter;
import messaging.ListItem;
import app.messenger.ProviderInfo;
import app.device.r7.GenericDeviceParameter;
import device.r7.status.ActivationState;
import device.r7.status.ConnectionState;

class DeviceListAdapter extends BaseAdapter {
    final LayoutInflater inflater;
    final MyDevice device;

    public DeviceListAdapter(MyDevice device) {
        this.device = device;
        this.inflater = (LayoutInflater) device.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // With no device the list is empty, with no header. Otherwise there is one header row plus
        // every item, so 6 items give 7 rows.
        return this.device.messengerManager.hasDevice() ? this.device.items.size() + 1 : 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View deviceView;
        // convertView is never reused. Each call inflates a new header layout or a new item
        // layout.
        if (position == 0) {
            deviceView = this.inflater.inflate(2131296337, parent, false);
            ImageView marque = (ImageView) deviceView.findViewById(2131165325);
            TextView model = (TextView) deviceView.findViewById(2131165295);
            TextView status = (TextView) deviceView.findViewById(2131165436);
            TextView batteryText = (TextView) deviceView.findViewById(2131165257);
            ImageView power = (ImageView) deviceView.findViewById(2131165377);
            ProgressBar batteryBar = (ProgressBar) deviceView.findViewById(2131165256);
            ImageView gps = (ImageView) deviceView.findViewById(2131165316);
            ImageView iridium = (ImageView) deviceView.findViewById(2131165335);
            TextView statusText = (TextView) deviceView.findViewById(2131165275);
            ImageView lock = (ImageView) deviceView.findViewById(2131165346);
            model.setText(this.device.messengerManager.getDeviceName());
            // The model checks run in order, so a model containing both TS and YB3 gets the TS
            // image. A model matching none of them gets either a white background or the app icon.
            if (this.device.messengerManager.getDeviceModel().contains("TS")) {
                marque.setBackgroundResource(2131099833);
            } else if (this.device.messengerManager.getDeviceModel().contains("YB3")) {
                // YB3 models choose between two images by the provider check.
                if (ProviderInfo.isYbTracking()) {
                    marque.setBackgroundResource(2131099799);
                } else {
                    marque.setBackgroundResource(2131099813);
                }
            } else if (this.device.messengerManager.getDeviceModel().contains("GF")) {
                marque.setBackgroundResource(2131099755);
            } else if (!this.device.messengerManager.usesAppIcon()) {
                marque.setBackgroundColor(Color.WHITE);
            } else {
                marque.setBackgroundResource(2131099798);
            }
            if (this.device.appSettings.isConnected()) {
                marque.setAlpha(1.0f);
                status.setText(this.device.getText(2131493070));
                status.setTextColor(Color.rgb(8, 101, 24));
                gps.setVisibility(View.VISIBLE);
                iridium.setVisibility(View.VISIBLE);
                lock.setVisibility(View.VISIBLE);
                // Either status parameter may be missing. A null parameter is treated like a value
                // other than 1, so that icon is hidden.
                DeviceParameter iridiumStatusParameter = this.device.appSettings.getCapabilities().getParameter(GenericDeviceParameter.R7GenericDeviceParameterIridiumStatus.ordinal());
                DeviceParameter gpsStatusParameter = this.device.appSettings.getCapabilities().getParameter(GenericDeviceParameter.R7GenericDeviceParameterGpsStatus.ordinal());
                // statusText is written in order: the GPS text, then the Iridium text, then a
                // combined text when both values are 1. The last matching case wins.
                statusText.setText("");
                if (gpsStatusParameter == null || gpsStatusParameter.getValue() != 1) {
                    // Alpha 0 hides the icon while it keeps its place in the row.
                    gps.setAlpha(0.0f);
                } else {
                    gps.setAlpha(1.0f);
                    statusText.setText(this.device.getText(2131493186));
                }
                if (iridiumStatusParameter == null || iridiumStatusParameter.getValue() != 1) {
                    iridium.setAlpha(0.0f);
                } else {
                    iridium.setAlpha(1.0f);
                    statusText.setText(this.device.getText(2131493226));
                }
                // Both values equal 1, so the combined text replaces the Iridium-only text set
                // just above.
                if (!(gpsStatusParameter == null || gpsStatusParameter.getValue() != 1 || iridiumStatusParameter == null || iridiumStatusParameter.getValue() != 1)) {
                    statusText.setText(this.device.getText(2131493185));
                }
                // Only the locked icon gets a click handler. MasterModeClickListener then opens
                // unlock, in master mode only.
                if (this.device.appSettings.isLocked()) {
                    lock.setImageResource(2131099776);
                    lock.setOnClickListener(new MasterModeClickListener(this));
                } else {
                    lock.setImageResource(2131099795);
                }
                // A level of 0 or below hides the battery bar, text and power icon as INVISIBLE,
                // which keeps their space.
                if (this.device.batteryLevel > 0) {
                    // Hue runs from red at 0% to green at 100%
                    float[] hsv = {(((float) this.device.batteryLevel) / 100.0f) * 0.4f * 360.0f, 0.9f, 0.9f};
                    // For example, level 50 gives a hue of 50/100 × 0.4 × 360 = 72 degrees, which
                    // is yellow-green, and level 100 gives 144 degrees.
                    int colour = Color.HSVToColor(hsv);
                    batteryBar.setProgress(this.device.batteryLevel);
                    batteryBar.setMax(100);
                    // SRC_IN tints the bar's drawable with the same colour that the percentage
                    // text uses.
                    batteryBar.getProgressDrawable().setColorFilter(colour, PorterDuff.Mode.SRC_IN);
                    batteryText.setText(this.device.batteryLevel + "%");
                    batteryText.setTextColor(colour);
                    batteryBar.setVisibility(View.VISIBLE);
                    batteryText.setVisibility(View.VISIBLE);
                    // A power status value of 1 picks the first image. Any other value picks the
                    // second.
                    power.setBackgroundResource(this.device.appSettings.getCapabilities().getParameter(GenericDeviceParameter.R7GenericDeviceParameterPowerStatus.ordinal()).getValue() == 1 ? 2131099785 : 2131099759);
                    power.setVisibility(View.VISIBLE);
                } else {
                    batteryBar.setVisibility(View.INVISIBLE);
                    batteryText.setVisibility(View.INVISIBLE);
                    power.setVisibility(View.INVISIBLE);
                }
            } else {
                // When not connected, the indicators are made INVISIBLE, so the header keeps its
                // layout.
                gps.setVisibility(View.INVISIBLE);
                iridium.setVisibility(View.INVISIBLE);
                batteryBar.setVisibility(View.INVISIBLE);
                batteryText.setVisibility(View.INVISIBLE);
                statusText.setText("");
                lock.setVisibility(View.INVISIBLE);
                // Connecting shows orange status text. Any other disconnected state shows dark
                // grey.
                if (this.device.appSettings.getConnectionState() == ConnectionState.R7ConnectionStateConnecting) {
                    status.setText(this.device.getText(2131493128));
                    status.setTextColor(Color.rgb(255, 128, 0));
                } else {
                    status.setText(this.device.getText(2131493071));
                    status.setTextColor(Color.DKGRAY);
                }
            }
        } else {
            // Item rows are offset by one for the header, so position 1 shows items[0].
            ListItem item = (ListItem) this.device.items.get(position - 1);
            deviceView = this.inflater.inflate(2131296336, parent, false);
            TextView address = (TextView) deviceView.findViewById(2131165225);
            TextView itemStatus = (TextView) deviceView.findViewById(2131165365);
            ImageView avatar = (ImageView) deviceView.findViewById(2131165325);
            address.setText(item.getTitle());
            itemStatus.setText("");
            address.setTextColor(Color.BLACK);
            avatar.setImageAlpha(255);
            itemStatus.setAlpha(1.0f);
            // getIconId() is used directly as the image resource id.
            avatar.setImageResource(item.getIconId());
            // Only the credits, activation and battery items get extra text. Other items show
            // their title alone.
            if (item.equals(this.device.creditsItem)) {
                itemStatus.setText(this.device.appSettings.getCreditBalance() + " credits ");
            } else if (item.equals(this.device.activationItem)) {
                // The activation status shows text only while activating. Every other state leaves
                // it blank.
                if (this.device.appSettings.getActivationState() == ActivationState.R7ActivationStateActivating) {
                    itemStatus.setText(this.device.getText(2131493035));
                } else {
                    itemStatus.setText("");
                }
            } else if (item.equals(this.device.batteryItem)) {
                // The battery item's title becomes one of three texts: one for connected, one for
                // connecting, and one for any other state. The click listener uses this item to
                // toggle the connection.
                if (this.device.appSettings.getConnectionState() == ConnectionState.R7ConnectionStateConnected) {
                    address.setText(this.device.getText(2131493139));
                } else if (this.device.appSettings.getConnectionState() == ConnectionState.R7ConnectionStateConnecting) {
                    address.setText(this.device.getText(2131493078));
                } else {
                    address.setText(this.device.getText(2131493127));
                }
            }
        }
        return deviceView;
    }
}
