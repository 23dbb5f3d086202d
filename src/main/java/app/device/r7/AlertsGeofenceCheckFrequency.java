package app.device.r7;

/**
 * Java Enum representation of the geofence alert status check frequency values.
 */
public enum AlertsGeofenceCheckFrequency {
	/** 1 minute. */
	R7GenericDeviceValueAlertsGeofenceCheckFrequency1min,
	/** 2 minutes. */
	R7GenericDeviceValueAlertsGeofenceCheckFrequency2min,
	/** 3 minutes. */
	R7GenericDeviceValueAlertsGeofenceCheckFrequency3min,
	/** 5 minutes. */
	R7GenericDeviceValueAlertsGeofenceCheckFrequency5min,
	/** 10 minutes. */
	R7GenericDeviceValueAlertsGeofenceCheckFrequency10min,
	/** 15 minutes. */
	R7GenericDeviceValueAlertsGeofenceCheckFrequency15min,
	/** 30 minutes. */
	R7GenericDeviceValueAlertsGeofenceCheckFrequency30min,
	/** Unknown. */
	R7GenericDeviceValueAlertsGeofenceCheckFrequencyUnknown
}
