package app.device.r7;

/**
 * Java Enum representation of the set of digital output modes.
 */
public enum IoOutputMode {
	/** One shot. */
	R7GenericDeviceValueIoOneShot,
	/** PWM. */
	R7GenericDeviceValueIoPwm
}
