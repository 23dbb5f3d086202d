package app.device.r7;

/**
 * Java Enum representation of the set of flight status alert modes.
 */
public enum HoverAlertStatusValue {
	/** Off. */
	R7GenericDeviceValueHoverAlertStatusOff,
	/** Hover. */
	R7GenericDeviceValueHoverAlertStatusHover,
	/** Fixed-wing. */
	R7GenericDeviceValueHoverAlertStatusFixedWing
}
