package app.device.r7;

/**
 * Java Enum representation of the set of descent alert thresholds.
 */
public enum DescentAlertThresholdValue {
	/** 1,000. */
	R7GenericDeviceValueDescentAlertThreshold1000, 
	/** 1,500. */
	R7GenericDeviceValueDescentAlertThreshold1500,
	/** 2,000. */
	R7GenericDeviceValueDescentAlertThreshold2000,
	/** 2,500. */
	R7GenericDeviceValueDescentAlertThreshold2500,
	/** 3,000. */
	R7GenericDeviceValueDescentAlertThreshold3000
}
