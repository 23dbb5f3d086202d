package app.device.r7;

/**
 * Java Enum representation of the GPS Hot Status values.
 */
public enum GpsHotStatusValue {
	/** Off. */
	R7GenericDeviceValueGPSHotStatusOff,
	/** On. */
	R7GenericDeviceValueGPSHotStatusOn
}
