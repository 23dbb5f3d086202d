package app.device.r7;

/**
 * Java Enum representation of the geofence alert status values.
 */
public enum AlertsGeofenceStatus {
	/** Geofence Off. */
	R7GenericDeviceValueAlertsGeofenceStatusOff, 
	/** Geofence On. */
	R7GenericDeviceValueAlertsGeofenceStatusOn,
	/** Geofence On - Polyfence Mode. */
	R7GenericDeviceValueAlertsGeofenceStatusOnPolyfence
}
