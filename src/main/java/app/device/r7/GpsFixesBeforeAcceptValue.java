package app.device.r7;

/**
 * Java Enum representation of a set of possible GPS fix counts before a position is accepted.
 */
public enum GpsFixesBeforeAcceptValue {
	/** 1 fix. */
	R7GenericDeviceValueGPSFixesbeforeaccept1Fix,
	/** 5 fixes. */
	R7GenericDeviceValueGPSFixesbeforeaccept5Fix,
	/** 10 fixes. */
	R7GenericDeviceValueGPSFixesbeforeaccept10Fix,
	/** 20 fixes. */
	R7GenericDeviceValueGPSFixesbeforeaccept20Fix
}
