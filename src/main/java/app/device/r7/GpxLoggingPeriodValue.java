package app.device.r7;

/**
 * Java Enum representation of a set of possible Position Log Period values.
 */
public enum GpxLoggingPeriodValue {
	/** 1 second. */
	R7GenericDeviceValueGpxLoggingPeriod1Sec,
	/** 5 seconds. */
	R7GenericDeviceValueGpxLoggingPeriod5Sec,
	/** 10 seconds. */
	R7GenericDeviceValueGpxLoggingPeriod10Sec,
	/** 30 seconds. */
	R7GenericDeviceValueGpxLoggingPeriod30Sec,
	/** 1 minute. */
	R7GenericDeviceValueGpxLoggingPeriod1Min,
	/** 5 minutes. */
	R7GenericDeviceValueGpxLoggingPeriod5Min,
	/** 10 minutes. */
	R7GenericDeviceValueGpxLoggingPeriod10Min,
	/** 15 minutes. */
	R7GenericDeviceValueGpxLoggingPeriod15Min,
	/** 20 minutes. */
	R7GenericDeviceValueGpxLoggingPeriod20Min,
	/** 30 minutes. */
	R7GenericDeviceValueGpxLoggingPeriod30Min,
	/** 60 minutes. */
	R7GenericDeviceValueGpxLoggingPeriod60Min
}
