package app.device.r7;

/**
 * Java Enum representation of the set of notification methods for alerts
 */
public enum AlertsNotify {
	/** None. */
	R7GenericDeviceValueAlertsNotifyNone,
	/** Audible. */
	R7GenericDeviceValueAlertsNotifyAudible,
	/** Visual. */
	R7GenericDeviceValueAlertsNotifyVisual,
	/** Both. */
	R7GenericDeviceValueAlertsNotifyBoth
}
