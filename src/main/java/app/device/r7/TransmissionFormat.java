package app.device.r7;

/**
 * Java Enum representation of a set of possible Transmission Format values.
 */
public enum TransmissionFormat {
	/** Standard. */
	R7GenericDeviceValueTransmissionFormatStandard, 
	/** Compact. */
	R7GenericDeviceValueTransmissionFormatCompact,
	/** AES. */
	R7GenericDeviceValueTransmissionFormatAes
}
