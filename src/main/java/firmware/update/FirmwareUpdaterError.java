/*
 * Six failure kinds reported to a FirmwareUpdateListener, from missing device to invalid state.
 */
package firmware.update;

public enum FirmwareUpdaterError {
    R7FirmwareUpdaterErrorNoDevice,
    R7FirmwareUpdaterErrorNoInternet,
    R7FirmwareUpdaterErrorBadResponse,
    R7FirmwareUpdaterErrorDownloadFailure,
    R7FirmwareUpdaterErrorTransfer,
    R7FirmwareUpdaterErrorInvalidState
}
