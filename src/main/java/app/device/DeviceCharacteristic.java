/*
 * Holds one characteristic's handle, label and description, and writes new bytes for it by passing
 * the handle to the shared DeviceConnection instance's sendGprsConfig.
 */
package app.device;

import app.ble.DeviceConnection;

public class DeviceCharacteristic
{
    private Integer handleId;
    private String label;
    private String description;

    public DeviceCharacteristic(int handle, CharSequence label, CharSequence description) {
        this.handleId = handle;
        // label and description must be non-null, since toString is called on each to copy it to a
        // String.
        this.label = label.toString();
        this.description = description.toString();
    }
    public Integer getHandle() { return handleId; }
    public String getLabel() { return label; }
    public String getDescription() { return description; }
    public void write(byte[] newValue) {
        DeviceConnection.getInstance().sendGprsConfig(handleId, newValue);
    }
}
