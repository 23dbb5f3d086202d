package app.device.r7;

/**
 * Java Enum representation of the GPRS configuration keys. The ordinal is the key byte of each entry.
 */
public enum GprsParameter {
	/** APN name. */
	R7GenericDeviceGprsParameterApnName,
	/** APN username. */
	R7GenericDeviceGprsParameterApnUsername,
	/** APN password. */
	R7GenericDeviceGprsParameterApnPassword,
	/** Endpoint 1 address. */
	R7GenericDeviceGprsParameterEndpointAddress1,
	/** Endpoint 1 port. */
	R7GenericDeviceGprsParameterEndpointPort1,
	/** Endpoint 2 address. */
	R7GenericDeviceGprsParameterEndpointAddress2,
	/** Endpoint 2 port. */
	R7GenericDeviceGprsParameterEndpointPort2,
	/** Endpoint 3 address. */
	R7GenericDeviceGprsParameterEndpointAddress3,
	/** Endpoint 3 port. */
	R7GenericDeviceGprsParameterEndpointPort3
}
