package app.device.r7;

/**
 * Java Enum representation of the Mailbox Check Status values.
 */
public enum MailboxCheckStatusValue {
	/** Off. */
	R7GenericDeviceValueMailboxCheckStatusOff,
	/** On. */
	R7GenericDeviceValueMailboxCheckStatusOn
}
