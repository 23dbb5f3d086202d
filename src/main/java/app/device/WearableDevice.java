/*
 * Base for a connected wearable that owns a flat parameter list and menu groups filled by
 * subclasses. Lookups scan the parameter list by UUID or handle. readParameter and writeParameter
 * resolve a handle to its parameter, then go through the DeviceConnection passed at construction,
 * addressed by the parameter's UUID. The model string yields both the product name, by prefix, and
 * a packed version number.
 */
package app.device;

import com.google.common.base.Strings;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ble.DeviceConnection;

public abstract class WearableDevice
{
    private String deviceName;
    private String model;
    private DeviceConnection connection;
    protected ArrayList parameters = new ArrayList();
    protected ArrayList menuGroups = new ArrayList();

    // Packs "major.minor.patch" into one integer of zero-padded three-digit groups
    private static Integer parseFirmwareVersion(String str) {
        int version = 0;
        if (!Strings.isNullOrEmpty(str)) {
            // Model prefixes and spaces are stripped so only the dotted numbers remain; for
            // example "TS 1.2.3" becomes "1.2.3".
            str = str.replace("YB3", "");
            str = str.replace("TS", "");
            str = str.replace("GF", "");
            str = str.replace("IO", "");
            str = str.replace(" ", "");
            Pattern pattern = Pattern.compile("(\\d{1,3})\\.(\\d{1,3}).(\\d{1,3})");
            Matcher m = pattern.matcher(str);
            NumberFormat format = new DecimalFormat("000");
            if (m.matches()) {
                // Each group is padded to three digits and the digits are joined, so 1.2.3 gives
                // "001002003" and parses to 1002003; a string that does not match stays 0.
                version = Integer.parseInt(
                        format.format(Integer.parseInt(m.group(1))) +
                                format.format(Integer.parseInt(m.group(2))) +
                                format.format(Integer.parseInt(m.group(3))));
            }
        }
        return version;
    }

    public abstract void onParameterChanged(UUID uuid, byte[] value);
    public abstract DeviceParameter findParameterByCode(int id);

    public void enableParameter(UUID uuid) {
        DeviceParameter dp =  this.findParameter(uuid);
        if (dp != null) {
            dp.setEnabled(true);
        }
    }
    public abstract void startNotifications();
    public WearableDevice(DeviceConnection conn, String name, String model) {
        connection = conn;
        deviceName = name;
        this.model = model;
    }
    public String getProductName() {
        // Prefixes are checked in this order and the first match wins; any other model gives
        // "UNKNOWN".
        if (model.startsWith("TS")) { return "TIGERSHARK"; }
        if (model.startsWith("YB3")) { return "LEOPARD3"; }
        if (model.startsWith("GF")) { return "GRIFFIN"; }
        if (model.startsWith("IO")) { return "SENSE"; }
        return "UNKNOWN";
    }
    public String getName() { return deviceName; }
    public String getModel() { return model; }
    /**
     * Parses the model string, so a model without a dotted number reports version 0.
     */
    public Integer getVersion() { return WearableDevice.parseFirmwareVersion(this.model); }
    /**
     * Returns the first parameter whose UUID equals the given one, or null when none does; each
     * stored parameter needs a non-null UUID, since equals is called on it.
     */
    public DeviceParameter findParameter(UUID uuid) {
        Iterator iterator = this.parameters.iterator();

        DeviceParameter parameter;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            parameter = (DeviceParameter)iterator.next();
        } while(!parameter.getUuid().equals(uuid));

        return parameter;
    }
    /**
     * Matches on the handle rather than the UUID and returns the first hit, or null.
     */
    public DeviceParameter findParameterById(int id) {
        Iterator iterator = this.parameters.iterator();

        DeviceParameter parameter;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            parameter = (DeviceParameter)iterator.next();
        } while(parameter.getHandle() != id);

        return parameter;
    }
    public DeviceParameter getParameter(int id) { return findParameterById(id); }
    public ArrayList getMenuGroups() { return menuGroups; }
    public ArrayList getParameters() { return parameters; }
    /**
     * An unknown handle is ignored and no read is requested.
     */
    protected void readParameter(int handle) {
        DeviceParameter parameter = this.findParameterById(handle);
        if(parameter != null) {
            this.connection.readCharacteristicByUuid(parameter.getUuid());
        }

    }
    /**
     * With flags 2, value 300 becomes {0x01, 0x2C}; flags other than 1 or 2 return without
     * writing.
     */
    protected void writeParameter(int handle, int value) {
        DeviceParameter parameter = this.findParameterById(handle);
        if(parameter != null) {
            byte[] dst = null;
            // The parameter's flags give the value width in bytes (big-endian for two)
            switch (parameter.getFlags()) {
                case 1:
                    dst = new byte[]{(byte)value};
                    break;
                case 2:
                    dst = new byte[]{(byte)(value >> 8 & 255), (byte)(value & 255)};
                    break;
                default:
                    return;
            }

            // The raw value is stored before the write is sent, so getValue reflects the new value
            // at once.
            parameter.setRawValue(dst);
            this.connection.writeCharacteristic(parameter.getUuid(), dst);
        }

    }
}
