package app.device.r7;

/**
 * Java Enum representation of a set of possible Tracking Burst Tracking Fix Period values.
 */
public enum TrackingBurstFixPeriod {
	/** 5 seconds. */
	R7GenericDeviceValueTrackingBurstFixPeriod5sec, 
	/** 10 seconds. */
	R7GenericDeviceValueTrackingBurstFixPeriod10sec,
	/** 15 seconds. */
	R7GenericDeviceValueTrackingBurstFixPeriod15sec, 
	/** 20 seconds. */
	R7GenericDeviceValueTrackingBurstFixPeriod20sec,
	/** 30 seconds. */
	R7GenericDeviceValueTrackingBurstFixPeriod30sec, 
	/** 1 minute. */
	R7GenericDeviceValueTrackingBurstFixPeriod1min,
	/** 2 minutes. */
	R7GenericDeviceValueTrackingBurstFixPeriod2min, 
	/** 5 minutes. */
	R7GenericDeviceValueTrackingBurstFixPeriod5min,
	/** 10 minutes. */
	R7GenericDeviceValueTrackingBurstFixPeriod10min, 
	/** 15 minutes. */
	R7GenericDeviceValueTrackingBurstFixPeriod15min,
	/** 20 minutes. */
	R7GenericDeviceValueTrackingBurstFixPeriod20min
}
