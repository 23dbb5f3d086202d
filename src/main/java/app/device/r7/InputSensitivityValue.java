package app.device.r7;

/**
 * Java Enum representation of the set of external switch input sensitivities.
 */
public enum InputSensitivityValue {
	/** Inputs 0, 1, 2 and 3 fast. */
	R7GenericDeviceValueInputSensitivityFast0123,
	/** Inputs 0, 1 and 2 fast. */
	R7GenericDeviceValueInputSensitivityFast012,
	/** Inputs 0 and 1 fast. */
	R7GenericDeviceValueInputSensitivityFast01,
	/** Input 0 fast. */
	R7GenericDeviceValueInputSensitivityFast0,
	/** All inputs slow. */
	R7GenericDeviceValueInputSensitivityAllSlow
}
