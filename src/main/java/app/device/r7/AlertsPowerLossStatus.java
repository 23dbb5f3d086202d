package app.device.r7;

/**
 * Java Enum representation of a set of Power Loss alert status values.
 */
public enum AlertsPowerLossStatus {
	/** Off. */
	R7GenericDeviceValueAlertsPowerLossStatusOff,
	/** On. */
	R7GenericDeviceValueAlertsPowerLossStatusOn
}
