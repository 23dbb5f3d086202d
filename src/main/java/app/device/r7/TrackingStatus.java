package app.device.r7;

/**
 * Java Enum representation of the Tracking Status values.
 */
public enum TrackingStatus {
	/** Tracking Off. */
	R7GenericDeviceValueTrackingStatusOff,
	/** Tracking on. */
	R7GenericDeviceValueTrackingStatusOn
}
