package app.device.r7;

/**
 * Java Enum representation of the set of GPS dynamic platform models.
 */
public enum GpsDynamicPlatformModelValue {
	/** Portable. */
	R7GenericDeviceValueGpsDynamicPlatformModelPortable,
	/** Automotive. */
	R7GenericDeviceValueGpsDynamicPlatformModelAutomotive,
	/** Marine. */
	R7GenericDeviceValueGpsDynamicPlatformModelMarine,
	/** Airborne. */
	R7GenericDeviceValueGpsDynamicPlatformModelAirborne
}
