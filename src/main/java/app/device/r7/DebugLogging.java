package app.device.r7;

/**
 * Java Enum representation of the debug logging values.
 */
public enum DebugLogging {
	/** No logging. */
	R7GenericDeviceValueDebugLoggingNone, 
	/** Internal logging. */
	R7GenericDeviceValueDebugLoggingInternal,
	/** External logging. */
	R7GenericDeviceValueDebugLoggingExternal
}
