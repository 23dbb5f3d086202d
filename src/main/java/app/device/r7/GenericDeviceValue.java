package app.device.r7;

/**
 * Java Enum representation of the set of I/O channel modes.
 */
public enum GenericDeviceValue {
	/** Digital input, alert disabled. */
	R7GenericDeviceValueIoModeDigitalInputAlertDisabled,
	/** Digital output. */
	R7GenericDeviceValueIoModeDigitalOutput,
	/** Analogue input 0-10 V. */
	R7GenericDeviceValueIoModeAnalogueInput0To10V,
	/** Analogue input 4-20 mA. */
	R7GenericDeviceValueIoModeAnalogueInput4To20mA,
	/** Digital input, alert enabled. */
	R7GenericDeviceValueIoModeDigitalInputAlertEnabled,
	/** Off. */
	R7GenericDeviceValueIoModeOff
}
