package app.device.r7;

/**
 * Java Enum representation of the MOB Watcher Status values.
 */
public enum MobWatcherValue {
	/** Off. */
	R7GenericDeviceValueExternalMobWatcherOff,
	/** On. */
	R7GenericDeviceValueExternalMobWatcherOn
}
