/*
 * Nineteen command kinds for the device, grouped around messages, file and log segments, GPRS
 * configuration, parameters and tracker status; Unknown is declared first, so its ordinal is zero.
 */
package device.r7.status;

/**
 * Commands available to be sent to the device.
 */
public enum CommandType {
	R7CommandTypeUnknown,
	R7CommandTypeSendMessage,
	R7CommandTypeGetNextMessage,
	R7CommandTypeDeleteMessage,
	R7CommandTypeAcknowledgeMessageStatus,
	R7CommandTypeInternal,
	R7CommandTypeSendFileSegment,
	R7CommandTypePin,
	R7CommandTypeActionRequest,
	R7CommandTypeGenericAlert,
	R7CommandTypeSerialDump,
	R7CommandTypeSetGprsConfig,
	R7CommandTypeGetGprsConfig,
	R7CommandTypeTrackerStatus,
	R7CommandTypeSetParameter,
	R7CommandTypeGetParameter,
	R7CommandTypeGetLogSegment,
	R7CommandTypeGetLogListing,
	R7CommandTypeGetLogIndex;

	/**
	 * Returns a new array on each call, so a caller's edits never reach other callers.
	 */
	public static CommandType[] copyValues() { return values().clone(); }
}
