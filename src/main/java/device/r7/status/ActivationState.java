/*
 * Five constants ordered from unknown through pending and activating to activated, then error.
 */
package device.r7.status;

/**
 * State of activation process.
 */
public enum ActivationState {
	R7ActivationStateUnknown,
	R7ActivationStatePending,
	R7ActivationStateActivating,
	R7ActivationStateActivated,
	R7ActivationStateError;

	/**
	 * Returns a separate array on each call, so a caller's edits never reach the constants.
	 */
	public static ActivationState[] copyValues() { return values().clone(); }
}
