/*
 * Callbacks for mailbox status, message requests and sends (each answering with a boolean), packet
 * progress, status codes and completion.
 */
package callback;

import device.r7.status.MessageStatus;

public interface ServiceListener {
	void onMailboxStatus(short status);
	boolean onRequest(short messageId, MessageStatus status);
	boolean onSend(short messageId, byte[] message);
	void onFinish();
	void onStatusCode(short messageId);
	void onUpdate(short messageId, int sequence, int packetCount);
}
