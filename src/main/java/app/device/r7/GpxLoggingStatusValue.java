package app.device.r7;

/**
 * Java Enum representation of the Position Log Status values.
 */
public enum GpxLoggingStatusValue {
	/** Off. */
	R7GenericDeviceValueGpxLoggingStatusOff,
	/** On. */
	R7GenericDeviceValueGpxLoggingStatusOn
}
