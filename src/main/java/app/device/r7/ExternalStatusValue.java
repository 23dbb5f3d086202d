package app.device.r7;

/**
 * Java Enum representation of the set of external serial modes.
 */
public enum ExternalStatusValue {
	/** Off. */
	R7GenericDeviceValueExternalStatusOff,
	/** NMEA. */
	R7GenericDeviceValueExternalStatusNMEA,
	/** Hydrosphere. */
	R7GenericDeviceValueExternalStatusHydrosphere,
	/** Serial API. */
	R7GenericDeviceValueExternalStatusSerialApi,
	/** Maximet. */
	R7GenericDeviceValueExternalStatusMaximet,
	/** Maximet GMX200. */
	R7GenericDeviceValueExternalStatusMaximetGmx200,
	/** Wave. */
	R7GenericDeviceValueExternalStatusWave,
	/** V-WTP3. */
	R7GenericDeviceValueExternalStatusVWTP3,
	/** Dalia FPSO. */
	R7GenericDeviceValueExternalStatusDaliaFPSO,
	/** Supply volts. */
	R7GenericDeviceValueExternalStatusSupplyVolts
}
