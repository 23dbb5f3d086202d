package app.device.r7;

/**
 * Java Enum representation of a set of possible Cellular Tracking fix report frequency values.
 */
public enum CellularFrequency {
	/** Continuous. */
	R7GenericDeviceValueCellularFrequencyContinuous,
	/** 5 minutes. */
	R7GenericDeviceValueCellularFrequency5min,
	/** 10 minutes. */
	R7GenericDeviceValueCellularFrequency10min,
	/** 15 minutes. */
	R7GenericDeviceValueCellularFrequency15min,
	/** 20 minutes. */
	R7GenericDeviceValueCellularFrequency20min,
	/** 30 minutes. */
	R7GenericDeviceValueCellularFrequency30min,
	/** 60 minutes. */
	R7GenericDeviceValueCellularFrequency60min,
	/** 90 minutes. */
	R7GenericDeviceValueCellularFrequency90min,
	/** 2 hours. */
	R7GenericDeviceValueCellularFrequency120min,
	/** 3 hours. */
	R7GenericDeviceValueCellularFrequency180min,
	/** 4 hours. */
	R7GenericDeviceValueCellularFrequency240min,
	/** 6 hours. */
	R7GenericDeviceValueCellularFrequency360min,
	/** 8 hours. */
	R7GenericDeviceValueCellularFrequency480min,
	/** 12 hours. */
	R7GenericDeviceValueCellularFrequency720min,
	/** Burst. */
	R7GenericDeviceValueCellularFrequencyBurst,
	/** 1 minute. */
	R7GenericDeviceValueCellularFrequency1min,
	/** 2 minutes. */
	R7GenericDeviceValueCellularFrequency2min,
	/** 3 minutes. */
	R7GenericDeviceValueCellularFrequency3min,
	/** 4 minutes. */
	R7GenericDeviceValueCellularFrequency4min,
	/** 24 hours. */
	R7GenericDeviceValueCellularFrequency1440min,
	/** 6 minutes. */
	R7GenericDeviceValueCellularFrequency6min,
	/** 8 minutes. */
	R7GenericDeviceValueCellularFrequency8min,
	/** 12 minutes. */
	R7GenericDeviceValueCellularFrequency12min,
	/** 15 seconds. */
	R7GenericDeviceValueCellularFrequency15sec,
	/** 30 seconds. */
	R7GenericDeviceValueCellularFrequency30sec
}
