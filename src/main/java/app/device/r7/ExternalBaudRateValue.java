package app.device.r7;

/**
 * Java Enum representation of a set of possible external serial baud rates.
 */
public enum ExternalBaudRateValue {
	/** 4800. */
	R7GenericDeviceValueExternalBaudRate4800,
	/** 9600. */
	R7GenericDeviceValueExternalBaudRate9600,
	/** 19200. */
	R7GenericDeviceValueExternalBaudRate19200,
	/** 38400. */
	R7GenericDeviceValueExternalBaudRate38400,
	/** 57600. */
	R7GenericDeviceValueExternalBaudRate57600,
	/** 115200. */
	R7GenericDeviceValueExternalBaudRate115200
}
