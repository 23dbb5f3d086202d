package app.device.r7;

/**
 * Java Enum representation of a set of possible GPS early wakeup times.
 */
public enum GpsEarlyWakeupValue {
	/** 20 seconds. */
	R7GenericDeviceValueGPSEarlyWakeup20sec,
	/** 40 seconds. */
	R7GenericDeviceValueGPSEarlyWakeup40sec,
	/** 60 seconds. */
	R7GenericDeviceValueGPSEarlyWakeup60sec,
	/** 2 minutes. */
	R7GenericDeviceValueGPSEarlyWakeup120sec,
	/** 3 minutes. */
	R7GenericDeviceValueGPSEarlyWakeup180sec,
	/** 4 minutes. */
	R7GenericDeviceValueGPSEarlyWakeup240sec
}
