/*
 * Models one device setting: its handle, UUID, titles, width and the last value read. setRawValue
 * decodes incoming bytes into an int value and records the time. The formatter turns that int into
 * display text, by default through the option labels added with addOption, and the availability
 * checker decides whether screens list it. Both the checker and the formatter can be replaced
 * through setters.
 */
package app.device;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.UUID;

public class DeviceParameter
{
    private int handle;
    private UUID uuid;
    private String name;
    private String description;
    private AvailabilityChecker availabilityChecker;
    private Boolean enabled;
    private Boolean notifyEnabled;
    private Boolean readOnly;
    private int size;
    private Hashtable labels;
    private ArrayList options;
    private int value;
    private byte[] rawValue;
    private int flags;
    private Date timestamp;
    private ValueFormatter formatter;

    public DeviceParameter(int handle, UUID uuid, CharSequence description, CharSequence name) {
        // Size 0 means the parameter starts disabled.
        this(handle, 0, uuid, description, name);
    }
    public DeviceParameter(int handle, int size, UUID uuid, CharSequence description, CharSequence name) {
        // flags default to 1, which WearableDevice.writeParameter treats as a one-byte value.
        this(handle, size, uuid, description, name, 1);
    }
    // The description is the short title the screens show; the name is the longer help text.
    public DeviceParameter(int handle, int size, UUID uuid, CharSequence description, CharSequence name, int flags) {
        this.handle = handle;
        this.size = size;
        this.uuid = uuid;
        this.name = name.toString();
        this.description = description.toString();
        this.flags = flags;
        // A non-zero size enables the parameter at once; otherwise it stays off until setEnabled
        // or WearableDevice.enableParameter turns it on.
        this.enabled = size != 0;
        this.value = 999;
        // Epoch time stands for "never updated" until setRawValue runs.
        this.timestamp = new Date(0L);
        this.rawValue = new byte[0];
        this.labels = new Hashtable();
        this.options = new ArrayList();
        // By default every parameter reports itself available, since isAvailableByDefault returns
        // true.
        this.availabilityChecker = new AvailabilityChecker() {
            public boolean check() {
                return isAvailableByDefault();
            }
        };
        // The default formatter returns the label stored for the value, or null when no label was
        // added for it.
        this.formatter = new ValueFormatter() {
            public String format(int value) {
                return lookupOption(value);
            }
        };
    }

    private static boolean isAvailableByDefault() { return true; }
    private String lookupOption(int option) {
        return (String)this.labels.get(Integer.valueOf(option));
    }
    /**
     * Adding the same option twice leaves two entries in options, while labels keeps only the
     * later text.
     */
    public void addOption(int option, CharSequence label) {
        this.options.add(Integer.valueOf(option));
        this.labels.put(Integer.valueOf(option), label.toString());
    }
    public String getFormattedValue() { return this.formatter.format(this.value); }
    public String formatValue(int value) { return this.formatter.format(value); }
    public int getSize() { return this.size; }
    public Boolean getEnabled() { return this.enabled; }
    public int getValue() { return this.value; }
    public byte[] getRawValue() { return this.rawValue; }
    public UUID getUuid() { return this.uuid; }
    public String getName() { return this.name; }
    public int getHandle() { return this.handle; }
    public String getDescription() { return this.description; }
    public Hashtable getLabels() { return this.labels; }
    public ArrayList getOptions() { return this.options; }
    public int getFlags() { return this.flags; }

    public boolean isAvailable() {
        return this.availabilityChecker.check();
    }

    // 999 marks a parameter that has not received a value yet
    public Boolean hasValue() {
        return this.value != 999?Boolean.valueOf(true):Boolean.valueOf(false);
    }
    public String getOption(int option) {
        return (String)this.labels.get(Integer.valueOf(option));
    }
    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
    public void setNotifyEnabled(Boolean notify) { this.notifyEnabled = notify; }
    public void setReadOnly(Boolean readOnly) { this.readOnly = readOnly; }
    public void setAvailabilityChecker(AvailabilityChecker availabilityChecker) { this.availabilityChecker = availabilityChecker; }
    public void setFormatter(ValueFormatter formatter) { this.formatter = formatter; }
    /**
     * value must hold at least one byte, since value[0] is always read; bytes after the second are
     * kept in rawValue but ignored for value.
     */
    public void setRawValue(byte[] value) {
        this.rawValue = value;
        int new_value = 0;
        // Two or more bytes are read as a big-endian 16-bit value
        if(value.length > 1) {
            // For example {0x01, 0x2C} gives 0x0100 | 0x2C = 300; the masks stop sign extension,
            // so a single byte 0xFF gives 255, not -1.
            new_value = value[0] << 8 & '\uff00' | value[1] & 255;
        } else {
            new_value = value[0] & 255;
        }

        this.value = new_value;
        new StringBuilder().append("VALUE FOR ").append(this.name).append(" VALUE ").append(this.value);
        this.timestamp = new Date();
    }
}
