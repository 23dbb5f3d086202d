package app.device.r7;

/**
 * Java Enum representation of a set of collision alert duration values.
 */
public enum AlertsCollisionDuration {
	/** 1 mSec. */
	R7GenericDeviceValueAlertsCollisionDuration1ms, 
	/** 2 mSec. */
	R7GenericDeviceValueAlertsCollisionDuration2ms,
	/** 5 mSec. */
	R7GenericDeviceValueAlertsCollisionDuration5ms, 
	/** 10 mSec. */
	R7GenericDeviceValueAlertsCollisionDuration10ms,
	/** 20 mSec. */
	R7GenericDeviceValueAlertsCollisionDuration20ms
}
