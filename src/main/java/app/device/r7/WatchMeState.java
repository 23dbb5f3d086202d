package app.device.r7;

/**
 * Java Enum representation of the WatchMe State values.
 */
public enum WatchMeState {
	/** WatchMe Off. */
	R7GenericDeviceValueWatchMeStateOff,
	/** WatchMe On Request sent to device. */
	R7GenericDeviceValueWatchMeStateOnRequestSent,
	/** WatchMe On. */
	R7GenericDeviceValueWatchMeStateOn,
	/** WatchMe Off Request sent to device. */
	R7GenericDeviceValueWatchMeStateOffRequestSent
}
