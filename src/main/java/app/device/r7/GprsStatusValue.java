package app.device.r7;

/**
 * Java Enum representation of the set of cellular access technologies.
 */
public enum GprsStatusValue {
	/** GSM. */
	R7GenericDeviceValueGprsStatusGsm,
	/** GSM compact. */
	R7GenericDeviceValueGprsStatusGsmCompact,
	/** UMTS. */
	R7GenericDeviceValueGprsStatusUmts,
	/** GSM/EDGE. */
	R7GenericDeviceValueGprsStatusGsmEdge,
	/** UMTS/HSDPA. */
	R7GenericDeviceValueGprsStatusUmtsHsdpa,
	/** UMTS/HSUPA. */
	R7GenericDeviceValueGprsStatusUmtsHsupa,
	/** UMTS/HSDPA/HSUPA. */
	R7GenericDeviceValueGprsStatusUmtsHsdpaHsupa,
	/** LTE. */
	R7GenericDeviceValueGprsStatusLte
}
