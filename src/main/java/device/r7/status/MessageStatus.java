/*
 * Ten message states ordered along delivery, from pending through device receipt and transmission
 * to received, then four error kinds; copyValues returns a fresh copy of them.
 */
package device.r7.status;

/**
 * Status of a message.
 */
public enum MessageStatus {
	R7MessageStatusPending,
	R7MessageStatusReceivedByDevice,
	R7MessageStatusQueuedForTransmission,
	R7MessageStatusTransmitting,
	R7MessageStatusTransmitted,
	R7MessageStatusReceived,
	R7MessageStatusErrorToolong,
	R7MessageStatusErrorNoCredit,
	R7MessageStatusErrorCapability,
	R7MessageStatusError;

	public static MessageStatus[] copyValues() { return values().clone(); }
}
