package app.device.r7;

/**
 * Java Enum representation of a set of Tracking fix report frequency value set
 */
public enum TrackingFrequency {
	/** Continuous. */
	R7GenericDeviceValueTrackingFrequencyContinuous,
	/** 5 minutes. */
	R7GenericDeviceValueTrackingFrequency5min,
	/** 10 minutes. */
	R7GenericDeviceValueTrackingFrequency10min,
	/** 15 minutes. */
	R7GenericDeviceValueTrackingFrequency15min,
	/** 20 minutes. */
	R7GenericDeviceValueTrackingFrequency20min,
	/** 30 minutes. */
	R7GenericDeviceValueTrackingFrequency30min,
	/** 60 minutes. */
	R7GenericDeviceValueTrackingFrequency60min,
	/** 90 minutes. */
	R7GenericDeviceValueTrackingFrequency90min,
	/** 2 hours. */
	R7GenericDeviceValueTrackingFrequency120min,
	/** 3 hours. */
	R7GenericDeviceValueTrackingFrequency180min,
	/** 4 hours. */
	R7GenericDeviceValueTrackingFrequency240min,
	/** 6 hours. */
	R7GenericDeviceValueTrackingFrequency360min,
	/** 8 hours. */
	R7GenericDeviceValueTrackingFrequency480min,
	/** 12 hours. */
	R7GenericDeviceValueTrackingFrequency720min,
	/** Burst. */
	R7GenericDeviceValueTrackingFrequencyBurst,
	/** 1 minute. */
	R7GenericDeviceValueTrackingFrequency1min,
	/** 2 minutes. */
	R7GenericDeviceValueTrackingFrequency2min,
	/** 3 minutes. */
	R7GenericDeviceValueTrackingFrequency3min,
	/** 4 minutes. */
	R7GenericDeviceValueTrackingFrequency4min,
	/** 24 hours. */
	R7GenericDeviceValueTrackingFrequency1440min,
	/** 6 minutes. */
	R7GenericDeviceValueTrackingFrequency6min,
	/** 8 minutes. */
	R7GenericDeviceValueTrackingFrequency8min,
	/** 12 minutes. */
	R7GenericDeviceValueTrackingFrequency12min,
	/** 15 seconds. */
	R7GenericDeviceValueTrackingFrequency15sec,
	/** 30 seconds. */
	R7GenericDeviceValueTrackingFrequency30sec
}
