package app.device.r7;

/**
 * Java Enum representation of the auto resume status values.
 */
public enum AutoResumeStatus {
	/** Off. */
	R7GenericDeviceValueAutoResumeStatusOff, 
	/** On. */
	R7GenericDeviceValueAutoResumeStatusOn
}
