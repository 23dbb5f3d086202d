package app.device.r7;

/**
 * Java Enum representation of the set of descent alert time periods.
 */
public enum DescentAlertTimePeriodValue {
	/** 5 seconds. */
	R7GenericDeviceValueDescentAlertTimePeriod5sec, 
	/** 10 seconds. */
	R7GenericDeviceValueDescentAlertTimePeriod10sec,
	/** 15 seconds. */
	R7GenericDeviceValueDescentAlertTimePeriod15sec,
	/** 20 seconds. */
	R7GenericDeviceValueDescentAlertTimePeriod20sec,
	/** 25 seconds. */
	R7GenericDeviceValueDescentAlertTimePeriod25sec,
	/** 30 seconds. */
	R7GenericDeviceValueDescentAlertTimePeriod30sec
}
