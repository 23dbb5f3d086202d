/*
 * Six failure kinds: connection, write timeout, Bluetooth, lost link, no credit and state errors.
 */
package device.r7.status;

/**
 * Error codes related to errors which may occur during operation of the app.
 */
public enum DeviceError {
	R7DeviceErrorFailedToConnect,
	R7DeviceErrorWriteTimeout,
	R7DeviceErrorBluetoothError,
	R7DeviceErrorLostConnetion,
	R7DeviceErrorNoCredit,
	R7DeviceErrorStateError,
}
