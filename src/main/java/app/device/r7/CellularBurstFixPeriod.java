package app.device.r7;

/**
 * Java Enum representation of a set of possible Cellular Burst Tracking Fix Period values.
 */
public enum CellularBurstFixPeriod {
	/** 5 seconds. */
	R7GenericDeviceValueCellularBurstFixPeriod5sec, 
	/** 10 seconds. */
	R7GenericDeviceValueCellularBurstFixPeriod10sec,
	/** 15 seconds. */
	R7GenericDeviceValueCellularBurstFixPeriod15sec, 
	/** 20 seconds. */
	R7GenericDeviceValueCellularBurstFixPeriod20sec,
	/** 30 seconds. */
	R7GenericDeviceValueCellularBurstFixPeriod30sec, 
	/** 1 minute. */
	R7GenericDeviceValueCellularBurstFixPeriod1min,
	/** 2 minutes. */
	R7GenericDeviceValueCellularBurstFixPeriod2min, 
	/** 5 minutes. */
	R7GenericDeviceValueCellularBurstFixPeriod5min,
	/** 10 minutes. */
	R7GenericDeviceValueCellularBurstFixPeriod10min, 
	/** 15 minutes. */
	R7GenericDeviceValueCellularBurstFixPeriod15min,
	/** 20 minutes. */
	R7GenericDeviceValueCellularBurstFixPeriod20min
}
