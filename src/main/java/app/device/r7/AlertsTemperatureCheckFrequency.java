package app.device.r7;

/**
 * Java Enum representation of the temperature alert status check frequency values.
 */
public enum AlertsTemperatureCheckFrequency {
	/** 1 minute. */
	R7GenericDeviceValueAlertsTemperatureCheckFrequency1min,
	/** 2 minutes. */
	R7GenericDeviceValueAlertsTemperatureCheckFrequency2min,
	/** 3 minutes. */
	R7GenericDeviceValueAlertsTemperatureCheckFrequency3min,
	/** 5 minutes. */
	R7GenericDeviceValueAlertsTemperatureCheckFrequency5min,
	/** 10 minutes. */
	R7GenericDeviceValueAlertsTemperatureCheckFrequency10min,
	/** 15 minutes. */
	R7GenericDeviceValueAlertsTemperatureCheckFrequency15min,
	/** 30 minutes. */
	R7GenericDeviceValueAlertsTemperatureCheckFrequency30min,
	/** Unknown. */
	R7GenericDeviceValueAlertsTemperatureCheckFrequencyUnknown
}
