package app.device.r7;

/**
 * Java Enum representation of a set of possible Mailbox Check Frequency values.
 */
public enum MailboxCheckFrequencyValue {
	/** 5 minutes. */
	R7GenericDeviceValueMailboxCheckFrequency5min,
	/** 10 minutes. */
	R7GenericDeviceValueMailboxCheckFrequency10min,
	/** 15 minutes. */
	R7GenericDeviceValueMailboxCheckFrequency15min,
	/** 20 minutes. */
	R7GenericDeviceValueMailboxCheckFrequency20min,
	/** 30 minutes. */
	R7GenericDeviceValueMailboxCheckFrequency30min,
	/** 60 minutes. */
	R7GenericDeviceValueMailboxCheckFrequency60min,
	/** 90 minutes. */
	R7GenericDeviceValueMailboxCheckFrequency90min,
	/** 2 hours. */
	R7GenericDeviceValueMailboxCheckFrequency120min,
	/** 3 hours. */
	R7GenericDeviceValueMailboxCheckFrequency180min,
	/** 4 hours. */
	R7GenericDeviceValueMailboxCheckFrequency240min,
	/** 6 hours. */
	R7GenericDeviceValueMailboxCheckFrequency360min,
	/** 8 hours. */
	R7GenericDeviceValueMailboxCheckFrequency480min,
	/** 12 hours. */
	R7GenericDeviceValueMailboxCheckFrequency720min
}
