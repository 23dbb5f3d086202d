package app.device.r7;

/**
 * Java Enum representation of a set of possible I/O Sampling Period values.
 */
public enum SamplingPeriod {
	/** 2 seconds. */
	R7GenericDeviceValueIoSamplingPeriodSecs2,
	/** 5 seconds. */
	R7GenericDeviceValueIoSamplingPeriodSecs5,
	/** 10 seconds. */
	R7GenericDeviceValueIoSamplingPeriodSecs10,
	/** 15 seconds. */
	R7GenericDeviceValueIoSamplingPeriodSecs15,
	/** 20 seconds. */
	R7GenericDeviceValueIoSamplingPeriodSecs20,
	/** 25 seconds. */
	R7GenericDeviceValueIoSamplingPeriodSecs25,
	/** 30 seconds. */
	R7GenericDeviceValueIoSamplingPeriodSecs30,
	/** 45 seconds. */
	R7GenericDeviceValueIoSamplingPeriodSecs45,
	/** 1 minute. */
	R7GenericDeviceValueIoSamplingPeriodMins1,
	/** 2 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins2,
	/** 3 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins3,
	/** 4 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins4,
	/** 5 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins5,
	/** 10 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins10,
	/** 15 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins15,
	/** 20 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins20,
	/** 30 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins30,
	/** 60 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins60,
	/** 90 minutes. */
	R7GenericDeviceValueIoSamplingPeriodMins90,
	/** 2 hours. */
	R7GenericDeviceValueIoSamplingPeriodHrs2,
	/** 3 hours. */
	R7GenericDeviceValueIoSamplingPeriodHrs3,
	/** 4 hours. */
	R7GenericDeviceValueIoSamplingPeriodHrs4,
	/** 6 hours. */
	R7GenericDeviceValueIoSamplingPeriodHrs6,
	/** 8 hours. */
	R7GenericDeviceValueIoSamplingPeriodHrs8,
	/** 12 hours. */
	R7GenericDeviceValueIoSamplingPeriodHrs12,
	/** On change of value. */
	R7GenericDeviceValueIoSamplingPeriodWhenCov,
	/** Never. */
	R7GenericDeviceValueIoSamplingPeriodNever
}
