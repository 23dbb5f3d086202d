package app.device.r7;

/**
 * Java Enum representation of the set of GPS navigation modes.
 */
public enum GpsModeValue {
	/** 2D. */
	R7GenericDeviceValueGPSMode2D,
	/** 3D. */
	R7GenericDeviceValueGPSMode3D
}
