package app.device.r7;

/**
 * Java Enum representation of a set of possible Cellular Burst Transmit Period values.
 */
public enum CellularBurstTransmitPeriod {
	/** 1 minute. */
	R7GenericDeviceValueCellularBurstTransmitPeriod1min, 
	/** 2 minutes. */
	R7GenericDeviceValueCellularBurstTransmitPeriod2min,
	/** 5 minutes. */
	R7GenericDeviceValueCellularBurstTransmitPeriod5min, 
	/** 10 minutes. */
	R7GenericDeviceValueCellularBurstTransmitPeriod10min,
	/** 15 minutes. */
	R7GenericDeviceValueCellularBurstTransmitPeriod15min, 
	/** 30 minutes. */
	R7GenericDeviceValueCellularBurstTransmitPeriod30min,
	/** 60 minutes. */
	R7GenericDeviceValueCellularBurstTransmitPeriod60min
}
