package app.device.r7;

/**
 * Java Enum representation of a set of possible external data sample rates.
 */
public enum ExternalSampleRateValue {
	/** 5 seconds. */
	R7GenericDeviceValueExternalSampleRate5sec,
	/** 10 seconds. */
	R7GenericDeviceValueExternalSampleRate10sec,
	/** 20 seconds. */
	R7GenericDeviceValueExternalSampleRate20sec,
	/** 40 seconds. */
	R7GenericDeviceValueExternalSampleRate40sec,
	/** 60 seconds. */
	R7GenericDeviceValueExternalSampleRate60sec
}
