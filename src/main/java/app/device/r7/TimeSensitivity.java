package app.device.r7;

/**
 * Java Enum representation of a set of possible I/O Time Sensitivity values.
 */
public enum TimeSensitivity {
	/** Instant. */
	R7GenericDeviceValueIoTimeSensitivityInstant,
	/** 2x log period. */
	R7GenericDeviceValueIoTimeSensitivity2xLog,
	/** 3x log period. */
	R7GenericDeviceValueIoTimeSensitivity3xLog,
	/** 4x log period. */
	R7GenericDeviceValueIoTimeSensitivity4xLog
}
