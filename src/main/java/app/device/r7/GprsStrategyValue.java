package app.device.r7;

/**
 * Java Enum representation of the set of GPRS transmission strategies.
 */
public enum GprsStrategyValue {
	/** Never. */
	R7GenericDeviceValueGprsStrategyNever,
	/** Always. */
	R7GenericDeviceValueGprsStrategyAlways,
	/** Preferred, lowest cost. */
	R7GenericDeviceValueGprsStrategyPreferredCost,
	/** Preferred, fastest. */
	R7GenericDeviceValueGprsStrategyPreferredSpeed
}
