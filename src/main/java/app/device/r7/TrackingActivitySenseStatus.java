package app.device.r7;

/**
 * Java Enum representation of a set of possible Tracking Activity status values.
 */
public enum TrackingActivitySenseStatus {
	/** Tracking Activity Off. */
	R7GenericDeviceValueTrackingActivitySenseStatusOff,
	/** Tracking Activity On. */
	R7GenericDeviceValueTrackingActivitySenseStatusOn,
	/** Tracking Activity on - Bump. */
	R7GenericDeviceValueTrackingActivitySenseStatusBump,
	/** Tracking Activity on - SOG. */
	R7GenericDeviceValueTrackingActivitySenseStatusSog,
	/** Tracking Activity on - Bump and SOG. */
	R7GenericDeviceValueTrackingActivitySenseStatusBumpAndSog,
	/** Tracking Activity on - Away from Home. */
	R7GenericDeviceValueTrackingActivitySenseStatusAwayFromHome
}
