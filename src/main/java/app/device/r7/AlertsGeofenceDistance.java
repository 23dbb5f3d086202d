package app.device.r7;

/**
 * Java Enum representation of the set of geofence alert distance values
 */
public enum AlertsGeofenceDistance {
	/** 25 m. */
	R7GenericDeviceValueAlertsGeofenceDistance25m,
	/** 50 m. */
	R7GenericDeviceValueAlertsGeofenceDistance50m,
	/** 100 m. */
	R7GenericDeviceValueAlertsGeofenceDistance100m,
	/** 250 m. */
	R7GenericDeviceValueAlertsGeofenceDistance250m,
	/** 1 km. */
	R7GenericDeviceValueAlertsGeofenceDistance1km,
	/** 2 km. */
	R7GenericDeviceValueAlertsGeofenceDistance2km,
	/** 3km. */
	R7GenericDeviceValueAlertsGeofenceDistance3km
}
