/*
 * Enumerates the capability types a device can report, as a plain enum with no fields or methods.
 */
package app.ble;

/**
 * Constants have no explicit values, so ordinal() and values() follow declaration order; code that
 * maps numbers to these by position would shift if constants were inserted or reordered.
 */
public enum DeviceCapability {
    DeviceCapabilityTypeInstallUpdateRestart,
    DeviceCapabilityTypeGeofence,
    DeviceCapabilityTypeFirmwareRestart,
    DeviceCapabilityTypeChangePin,
    DeviceCapabilityTypeExternalPower,
    DeviceCapabilityTypeRawCommands,
    DeviceCapabilityTypeSerialAPI,
    DeviceCapabilityTypeActivitySense,
    DeviceCapabilityTypeExternalPowerAvailability,
    DeviceCapabilityTypeExternalPowerConfigReport,
    DeviceCapabilityTypeMobWatcher,
    DeviceCapabilityTypeNotify,
    DeviceCapabilityTypeGenericAlerts,
    DeviceCapabilityTypeGprs,
    DeviceCapabilityTypeMaximet,
    DeviceCapabilityTypeCommsBoard,
    DeviceCapabilityTypeSerialDump,
    DeviceCapabilityTypeUnlockedFirmwareUpdate,
    DeviceCapabilityTypeMessageAlignment,
    DeviceCapabilityTypeMaximetGmx200,
    DeviceCapabilityTypeInputSensitivity,
    DeviceCapabilityTypeWave,
    DeviceCapabilityTypePolyfence,
    DeviceCapabilityTypeFriendlyName,
    DeviceCapabilityTypeGprsConfig,
    DeviceCapabilityTypeRevisedFrequency,
    DeviceCapabilityTypeVWTP3,
    /**
     * A different constant from DeviceCapabilityTypeContextReporting further down; the names
     * differ only in the "ual" part, so check which one a caller means.
     */
    DeviceCapabilityTypeContextualReporting,
    DeviceCapabilityTypeActivationMode,
    DeviceCapabilityTypeTransmissionFormat,
    DeviceCapabilityTypeFastCellular,
    DeviceCapabilityTypeRevisedPositionFormat,
    DeviceCapabilityTypeDaliaFPSO,
    DeviceCapabilityTypeSupplyVolts,
    DeviceCapabilityTypeGetSetParameters,
    DeviceCapabilityTypeAirborne,
    DeviceCapabilityTypeHoverResume,
    DeviceCapabilityTypeVRotateVStall,
    DeviceCapabilityTypeCancelAlertMode,
    /**
     * Separate from DeviceCapabilityTypeContextualReporting above, despite the near-identical
     * name.
     */
    DeviceCapabilityTypeContextReporting,
    DeviceCapabilityTypeLogTransfer,
    DeviceCapabilityTypeSelfTest,
    DeviceCapabilityTypeBranding,
    DeviceCapabilityTypeWatchMe,
    DeviceCapabilityTypeDistressContext,
    DeviceCapabilityTypeContinuous,
    DeviceCapabilityTypeAwayFromHome,
    DeviceCapabilityTypeIo,
    /**
     * Last constant; new ones appended after it leave every existing ordinal unchanged.
     */
    DeviceCapabilityTypeTracking;
}
