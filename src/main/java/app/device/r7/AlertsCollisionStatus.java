package app.device.r7;

/**
 * Java Enum representation of a set of possible collision alert status values.
 */
public enum AlertsCollisionStatus {
	/** Collision monitoring off. */
	R7GenericDeviceValueAlertsCollisionStatusOff, 
	/** Collision monitoring on. */
	R7GenericDeviceValueAlertsCollisionStatusOn
}
