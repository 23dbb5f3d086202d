/*
 * Six constants, from timeout to capability, with no fields or behaviour beyond the enum itself.
 */
package device.r7.status;

/**
 * Error codes associated with error state of an activation request.
 */
public enum ActivationError {
	R7ActivationErrorTimeout,
	R7ActivationErrorAuthentication,
	R7ActivationErrorCommunication,
	R7ActivationErrorState,
	R7ActivationErrorDeviceNotReady,
	R7ActivationErrorCapability,
}
