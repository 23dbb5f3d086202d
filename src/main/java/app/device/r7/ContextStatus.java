package app.device.r7;

/**
 * Java Enum representation of the messaging context status values.
 */
public enum ContextStatus {
	/** Off. */
	R7GenericDeviceValueContextOff, 
	/** Distress only. */
	R7GenericDeviceValueContextDistress,
	/** Cellular only. */
	R7GenericDeviceValueContextCellular,
	/** Satellite only. */
	R7GenericDeviceValueContextSatellite,
	/** Distress and Cellular. */
	R7GenericDeviceValueContextCellularDistress,
	/** Distress and Satellite. */
	R7GenericDeviceValueContextSatelliteDistress
}
