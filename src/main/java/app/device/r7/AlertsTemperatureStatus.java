package app.device.r7;

/**
 * Java Enum representation of the temperature alert status values.
 */
public enum AlertsTemperatureStatus {
	/** Off. */
	R7GenericDeviceValueAlertsTemperatureStatusOff, 
	/** On. */
	R7GenericDeviceValueAlertsTemperatureStatusOn
}
