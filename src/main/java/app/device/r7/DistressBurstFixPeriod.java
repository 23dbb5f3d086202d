package app.device.r7;

/**
 * Java Enum representation of a set of possible Distress Burst Tracking Fix Period values.
 */
public enum DistressBurstFixPeriod {
	/** 5 seconds. */
	R7GenericDeviceValueDistressBurstFixPeriod5sec, 
	/** 10 seconds. */
	R7GenericDeviceValueDistressBurstFixPeriod10sec,
	/** 15 seconds. */
	R7GenericDeviceValueDistressBurstFixPeriod15sec, 
	/** 20 seconds. */
	R7GenericDeviceValueDistressBurstFixPeriod20sec,
	/** 30 seconds. */
	R7GenericDeviceValueDistressBurstFixPeriod30sec, 
	/** 1 minute. */
	R7GenericDeviceValueDistressBurstFixPeriod1min,
	/** 2 minutes. */
	R7GenericDeviceValueDistressBurstFixPeriod2min, 
	/** 5 minutes. */
	R7GenericDeviceValueDistressBurstFixPeriod5min,
	/** 10 minutes. */
	R7GenericDeviceValueDistressBurstFixPeriod10min, 
	/** 15 minutes. */
	R7GenericDeviceValueDistressBurstFixPeriod15min,
	/** 20 minutes. */
	R7GenericDeviceValueDistressBurstFixPeriod20min
}
