package app.device.r7;

/**
 * Java Enum representation of the auto resume distance values.
 */
public enum AutoResumeDistance {
	/** 2 km. */
	R7GenericDeviceValueAutoResumeDistance2km, 
	/** 3 km. */
	R7GenericDeviceValueAutoResumeDistance3km,
	/** 5 km. */
	R7GenericDeviceValueAutoResumeDistance5km, 
	/** 10 km. */
	R7GenericDeviceValueAutoResumeDistance10km
}
