package app.device.r7;

/**
 * Java Enum representation of a set of possible Tracking Burst Transmit Period values.
 */
public enum TrackingBurstTransmitPeriod {
	/** 1 minute. */
	R7GenericDeviceValueTrackingBurstTransmitPeriod1min, 
	/** 2 minutes. */
	R7GenericDeviceValueTrackingBurstTransmitPeriod2min,
	/** 5 minutes. */
	R7GenericDeviceValueTrackingBurstTransmitPeriod5min, 
	/** 10 minutes. */
	R7GenericDeviceValueTrackingBurstTransmitPeriod10min,
	/** 15 minutes. */
	R7GenericDeviceValueTrackingBurstTransmitPeriod15min, 
	/** 30 minutes. */
	R7GenericDeviceValueTrackingBurstTransmitPeriod30min,
	/** 60 minutes. */
	R7GenericDeviceValueTrackingBurstTransmitPeriod60min
}
