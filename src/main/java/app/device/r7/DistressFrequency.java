package app.device.r7;

/**
 * Java Enum representation of a set of possible Distress Tracking fix report frequency values.
 */
public enum DistressFrequency {
	/** Continuous. */
	R7GenericDeviceValueDistressFrequencyContinuous,
	/** 5 minutes. */
	R7GenericDeviceValueDistressFrequency5min,
	/** 10 minutes. */
	R7GenericDeviceValueDistressFrequency10min,
	/** 15 minutes. */
	R7GenericDeviceValueDistressFrequency15min,
	/** 20 minutes. */
	R7GenericDeviceValueDistressFrequency20min,
	/** 30 minutes. */
	R7GenericDeviceValueDistressFrequency30min,
	/** 60 minutes. */
	R7GenericDeviceValueDistressFrequency60min,
	/** 90 minutes. */
	R7GenericDeviceValueDistressFrequency90min,
	/** 2 hours. */
	R7GenericDeviceValueDistressFrequency120min,
	/** 3 hours. */
	R7GenericDeviceValueDistressFrequency180min,
	/** 4 hours. */
	R7GenericDeviceValueDistressFrequency240min,
	/** 6 hours. */
	R7GenericDeviceValueDistressFrequency360min,
	/** 8 hours. */
	R7GenericDeviceValueDistressFrequency480min,
	/** 12 hours. */
	R7GenericDeviceValueDistressFrequency720min,
	/** Burst. */
	R7GenericDeviceValueDistressFrequencyBurst,
	/** 1 minute. */
	R7GenericDeviceValueDistressFrequency1min,
	/** 2 minutes. */
	R7GenericDeviceValueDistressFrequency2min,
	/** 3 minutes. */
	R7GenericDeviceValueDistressFrequency3min,
	/** 4 minutes. */
	R7GenericDeviceValueDistressFrequency4min,
	/** 24 hours. */
	R7GenericDeviceValueDistressFrequency1440min,
	/** 6 minutes. */
	R7GenericDeviceValueDistressFrequency6min,
	/** 8 minutes. */
	R7GenericDeviceValueDistressFrequency8min,
	/** 12 minutes. */
	R7GenericDeviceValueDistressFrequency12min,
	/** 15 seconds. */
	R7GenericDeviceValueDistressFrequency15sec,
	/** 30 seconds. */
	R7GenericDeviceValueDistressFrequency30sec
}
