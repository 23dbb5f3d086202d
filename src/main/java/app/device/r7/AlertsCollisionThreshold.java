package app.device.r7;

/**
 * Java Enum representation of a set of collision alert threshold values
 */
public enum AlertsCollisionThreshold {
	/** 1g. */
	R7GenericDeviceValueAlertsCollisionThreshold1g, 
	/** 2g. */
	R7GenericDeviceValueAlertsCollisionThreshold2g,
	/** 4g. */
	R7GenericDeviceValueAlertsCollisionThreshold4g,
	/** 8g. */
	R7GenericDeviceValueAlertsCollisionThreshold8g,
	/** 12g. */
	R7GenericDeviceValueAlertsCollisionThreshold12g, 
	/** 16g. */
	R7GenericDeviceValueAlertsCollisionThreshold16g
}
