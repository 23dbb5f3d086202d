package app.device.r7;

/**
 * Java Enum representation of the set of external power modes.
 */
public enum ExternalPowerAvailabilityValue {
	/** Unlimited. */
	R7GenericDeviceValueExternalPowerAvailiabilityUnlimited,
	/** Limited. */
	R7GenericDeviceValueExternalPowerAvailiabilityLimited,
	/** Unlimited, activate on power. */
	R7GenericDeviceValueExternalPowerAvailiabilityUnlimitedActivate
}
