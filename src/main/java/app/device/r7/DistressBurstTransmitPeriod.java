package app.device.r7;

/**
 * Java Enum representation of a set of possible Distress Burst Transmit Period values.
 */
public enum DistressBurstTransmitPeriod {
	/** 1 minute. */
	R7GenericDeviceValueDistressBurstTransmitPeriod1min, 
	/** 2 minutes. */
	R7GenericDeviceValueDistressBurstTransmitPeriod2min,
	/** 5 minutes. */
	R7GenericDeviceValueDistressBurstTransmitPeriod5min, 
	/** 10 minutes. */
	R7GenericDeviceValueDistressBurstTransmitPeriod10min,
	/** 15 minutes. */
	R7GenericDeviceValueDistressBurstTransmitPeriod15min, 
	/** 30 minutes. */
	R7GenericDeviceValueDistressBurstTransmitPeriod30min,
	/** 60 minutes. */
	R7GenericDeviceValueDistressBurstTransmitPeriod60min
}
