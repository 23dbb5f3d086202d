package app.device.r7;

/**
 * Java Enum representation of the set of ascent alert time periods.
 */
public enum AscentAlertTimePeriod {
	/** 5 seconds. */
	R7GenericDeviceValueAscentAlertTimePeriod5sec, 
	/** 10 seconds. */
	R7GenericDeviceValueAscentAlertTimePeriod10sec,
	/** 15 seconds. */
	R7GenericDeviceValueAscentAlertTimePeriod15sec,
	/** 20 seconds. */
	R7GenericDeviceValueAscentAlertTimePeriod20sec,
	/** 25 seconds. */
	R7GenericDeviceValueAscentAlertTimePeriod25sec,
	/** 30 seconds. */
	R7GenericDeviceValueAscentAlertTimePeriod30sec
}
