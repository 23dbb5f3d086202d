package app.device.r7;

/**
 * Java Enum representation of the set of ascent alert thresholds.
 */
public enum AscentAlertThreshold {
	/** 1,000. */
	R7GenericDeviceValueAscentAlertThreshold1000, 
	/** 1,500. */
	R7GenericDeviceValueAscentAlertThreshold1500,
	/** 2,000. */
	R7GenericDeviceValueAscentAlertThreshold2000,
	/** 2,500. */
	R7GenericDeviceValueAscentAlertThreshold2500,
	/** 3,000. */
	R7GenericDeviceValueAscentAlertThreshold3000
}
