/*
 * Declares a fixed list of device parameter identifiers as enum constants, with the four-context
 * IO settings placed last, and a helper that returns an array of every constant in declaration
 * order. No state is held: each constant's ordinal comes only from its position in the list, so
 * any caller that indexes by ordinal or by array position depends on this order being kept.
 */
package app.device.r7;

/**
 * Java numbers constants from zero in declaration order, giving ordinals 0 to 138 for the 139
 * constants here. Inserting, removing or moving one shifts the ordinal of every constant after it,
 * and renaming one makes valueOf reject the old name.
 */
public enum GenericDeviceParameter {

	/**
	 * This first run covers ordinals 0 to 50, ending at the TrackingStatus constant; the blank
	 * lines between later groups are visual only and do not affect numbering.
	 */
	R7GenericDeviceParameterAlertsTimerStatus,
	R7GenericDeviceParameterAlertsTimerTimeout,
	R7GenericDeviceParameterAlertsBluetoothLossStatus,
	R7GenericDeviceParameterAlertsCollisionDuration,
	R7GenericDeviceParameterAlertsCollisionStatus,
	R7GenericDeviceParameterAlertsCollisionThreshold,
	R7GenericDeviceParameterAlertsDeadmanStatus,
	R7GenericDeviceParameterAlertsDeadmanTimeout,
	R7GenericDeviceParameterAlertsGeofenceDistance,
	R7GenericDeviceParameterAlertsGeofenceCentre,
	R7GenericDeviceParameterAlertsGeofenceCheckFrequency,
	R7GenericDeviceParameterAlertsGeofenceStatus,
	R7GenericDeviceParameterAlertsPowerLossStatus,
	R7GenericDeviceParameterAlertsTemperatureCheckFrequency,
	R7GenericDeviceParameterAlertsHotTemperature,
	R7GenericDeviceParameterAlertsColdTemperature,
	R7GenericDeviceParameterAlertsTemperatureStatus,
	R7GenericDeviceParameterExternalBaudRate,
	R7GenericDeviceParameterExternalStatus,
	R7GenericDeviceParameterExternalSampleRate,
	R7GenericDeviceParameterFrameworkBatteryLevel,
	R7GenericDeviceParameterFrameworkInboxCount,
	R7GenericDeviceParameterFrameworkOutboxConfirm,
	R7GenericDeviceParameterFrameworkSerialRX,
	R7GenericDeviceParameterFrameworkSerialTX,
	R7GenericDeviceParameterFrameworkLocation,
	R7GenericDeviceParameterGPSEarlyWakeup,
	R7GenericDeviceParameterGPSMode,
	R7GenericDeviceParameterGPSFixesBeforeAccept,
	R7GenericDeviceParameterGPSHotStatus,
	R7GenericDeviceParameterGpxLoggingPeriod,
	R7GenericDeviceParameterGpxLoggingStatus,
	R7GenericDeviceParameterMailboxCheckFrequency,
	R7GenericDeviceParameterMailboxCheckStatus,
	R7GenericDeviceParameterPrivateLogging,
	R7GenericDeviceParameterPrivateLogo,
	R7GenericDeviceParameterPrivateUserMode,
	R7GenericDeviceParameterScreenAccessPin,
	R7GenericDeviceParameterScreenNonActivityThreshold,
	R7GenericDeviceParameterScreenScreenBrightness,
	R7GenericDeviceParameterScreenTimeout,
	R7GenericDeviceParameterScreenStealthStatus,
	R7GenericDeviceParameterSystemEncryptionStatus,
	R7GenericDeviceParameterTrackingActivitySenseStatus,
	R7GenericDeviceParameterTrackingActivitySenseThreshold,
	R7GenericDeviceParameterTrackingActivitySenseLowThreshold,
	R7GenericDeviceParameterTrackingActivitySenseHighThreshold,
	R7GenericDeviceParameterTrackingBurstFixPeriod,
	R7GenericDeviceParameterTrackingBurstTransmitPeriod,
	R7GenericDeviceParameterTrackingFrequency,
	R7GenericDeviceParameterTrackingStatus,

	/**
	 * These four take ordinals 51 to 54, directly after the first run.
	 */
	R7GenericDeviceParameterBatteryLevel,
	R7GenericDeviceParameterGpsStatus,
	R7GenericDeviceParameterIridiumStatus,
	R7GenericDeviceParameterPowerStatus,

	/**
	 * Counting on, this pair is 55 and 56, the single constant below is 57, and the Gprs group
	 * after it spans 58 to 63.
	 */
	R7GenericDeviceParameterExternalMobWatcher,
	R7GenericDeviceParameterExternalPowerAvailability,

	R7GenericDeviceParameterNotify,

	R7GenericDeviceParameterGprsStrategy,
	R7GenericDeviceParameterGprsStatus,
	R7GenericDeviceParameterGprsSignal,
	R7GenericDeviceParameterGprsMsisdn,
	R7GenericDeviceParameterGprsSim,
	R7GenericDeviceParameterGprsLocation,

	/**
	 * This group spans ordinals 64 to 71, the next group 72 to 77, and the one after 78 to 86.
	 */
	R7GenericDeviceParameterInputSensitivity,
	R7GenericDeviceParameterCellularFrequency,
	R7GenericDeviceParameterCellularBurstFixPeriod,
	R7GenericDeviceParameterCellularBurstTransmitPeriod,
	R7GenericDeviceParameterDistressFrequency,
	R7GenericDeviceParameterDistressBurstFixPeriod,
	R7GenericDeviceParameterDistressBurstTransmitPeriod,
	R7GenericDeviceParameterTransmissionFormat,

	R7GenericDeviceParameterAscentDescentAlertMode,
	R7GenericDeviceParameterAscentAlertThreshold,
	R7GenericDeviceParameterDescentAlertThreshold,
	R7GenericDeviceParameterAscentAlertTimePeriod,
	R7GenericDeviceParameterDescentAlertTimePeriod,
	R7GenericDeviceParameterGpsDynamicPlatformModel,

	R7GenericDeviceParameterAutoResumeStatus,
	R7GenericDeviceParameterAutoResumeDistance,
	R7GenericDeviceParameterHoverAlertStatus,
	R7GenericDeviceParameterDebugLogging,
	R7GenericDeviceParameterAirborneVRotate,
	R7GenericDeviceParameterAirborneVStall,
	R7GenericDeviceParameterContext,
	R7GenericDeviceParameterWatchState,
	R7GenericDeviceParameterSelfTestResult,

	/**
	 * Thirteen IO settings each appear with suffixes Context0 to Context3, grouped by setting
	 * rather than by context, starting at ordinal 87. A constant's ordinal is 87 + 4 × setting
	 * index + context, so IoValueContext2 (setting 1, context 2) is 87 + 4 + 2 = 93, and
	 * IoMarkTimeContext3 (setting 12, context 3) is 87 + 48 + 3 = 138, the last.
	 */
	R7GenericDeviceIoModeContext0,
	R7GenericDeviceIoModeContext1,
	R7GenericDeviceIoModeContext2,
	R7GenericDeviceIoModeContext3,
	R7GenericDeviceIoValueContext0,
	R7GenericDeviceIoValueContext1,
	R7GenericDeviceIoValueContext2,
	R7GenericDeviceIoValueContext3,
	R7GenericDeviceIoOutputValueContext0,
	R7GenericDeviceIoOutputValueContext1,
	R7GenericDeviceIoOutputValueContext2,
	R7GenericDeviceIoOutputValueContext3,
	R7GenericDeviceIoUpperTripContext0,
	R7GenericDeviceIoUpperTripContext1,
	R7GenericDeviceIoUpperTripContext2,
	R7GenericDeviceIoUpperTripContext3,
	R7GenericDeviceIoLowerTripContext0,
	R7GenericDeviceIoLowerTripContext1,
	R7GenericDeviceIoLowerTripContext2,
	R7GenericDeviceIoLowerTripContext3,
	R7GenericDeviceIoHysteresisContext0,
	R7GenericDeviceIoHysteresisContext1,
	R7GenericDeviceIoHysteresisContext2,
	R7GenericDeviceIoHysteresisContext3,
	R7GenericDeviceIoTimeSensitivityContext0,
	R7GenericDeviceIoTimeSensitivityContext1,
	R7GenericDeviceIoTimeSensitivityContext2,
	R7GenericDeviceIoTimeSensitivityContext3,
	R7GenericDeviceIoCovSensitivityContext0,
	R7GenericDeviceIoCovSensitivityContext1,
	R7GenericDeviceIoCovSensitivityContext2,
	R7GenericDeviceIoCovSensitivityContext3,
	R7GenericDeviceIoSamplingPeriodContext0,
	R7GenericDeviceIoSamplingPeriodContext1,
	R7GenericDeviceIoSamplingPeriodContext2,
	R7GenericDeviceIoSamplingPeriodContext3,
	R7GenericDeviceIoGroupTransmissionContext0,
	R7GenericDeviceIoGroupTransmissionContext1,
	R7GenericDeviceIoGroupTransmissionContext2,
	R7GenericDeviceIoGroupTransmissionContext3,
	R7GenericDeviceIoPeriodTimeContext0,
	R7GenericDeviceIoPeriodTimeContext1,
	R7GenericDeviceIoPeriodTimeContext2,
	R7GenericDeviceIoPeriodTimeContext3,
	R7GenericDeviceIoPwmContext0,
	R7GenericDeviceIoPwmContext1,
	R7GenericDeviceIoPwmContext2,
	R7GenericDeviceIoPwmContext3,
	R7GenericDeviceIoMarkTimeContext0,
	R7GenericDeviceIoMarkTimeContext1,
	R7GenericDeviceIoMarkTimeContext2,
	R7GenericDeviceIoMarkTimeContext3;

	/**
	 * Element i of the result has ordinal i, and the array is never empty because the enum
	 * declares constants.
	 */
	public static GenericDeviceParameter[] copyValues() {
	    // clone() returns a shallow copy of the values() array, so writes into the returned array
	    // do not reach arrays held by other callers, while the elements stay the same shared
	    // constant instances.
	    return GenericDeviceParameter.values().clone();
	}
}
