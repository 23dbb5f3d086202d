package app.device.r7;

/**
 * Java Enum representation of the set of possible modes for ascent/descent alerts. 
 */
public enum AscentDescentAlertMode {
	/** Off. */
	R7GenericDeviceValueAscentDescentAlertModeOff, 
	/** Descent alert selected. */
	R7GenericDeviceValueAscentDescentAlertModeDesent,
	/** Ascent alert selected. */
	R7GenericDeviceValueAscentDescentAlertModeAsent,
	/** Both ascent and descent alert selected. */
	R7GenericDeviceValueAscentDescentAlertModeBoth
}
