/*
 * Seventeen kinds of action request, covering alerts, updates, mailbox and message status,
 * position and battery reports, device modes, reset and self-test.
 */
package device.r7.status;

/**
 * Types of action request.
 */
public enum CommandActionRequestType {
	R7CommandActionRequestTypeSendAlert,
	R7CommandActionRequestTypeSendManual,
	R7CommandActionRequestTypeInstallUpdates,
	R7CommandActionRequestTypeMailboxCheck,
	R7CommandActionRequestTypeUpdateMessageStatus,
	R7CommandActionRequestPositionUpdateLastKnown,
	R7CommandActionRequestPositionUpdate,
	R7CommandActionRequestTypeBatteryUpdate,
	R7CommandActionRequestShippingMode,
	R7CommandActionRequestActivation,
	R7CommandActionRequestBeep,
	R7CommandActionRequestFactoryReset,
	R7CommandActionRequestGeofenceCentre,
	R7CommandActionRequestGprsUpdate,
	R7CommandActionRequestCancelAlertMode,
	R7CommandActionRequestSelfTest,
	R7CommandActionRequestTypeToggleWatchState;

	/**
	 * Returns a separate copy on each call, so writing into it never changes the constants or
	 * later results.
	 */
	public static CommandActionRequestType[] copyValues() { return values().clone(); }
}
