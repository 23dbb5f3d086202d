package callback;

import device.r7.status.MessageStatus;

/**
 * onRequest and onSend return a boolean result; the other calls only notify.
 */
public interface ServiceListener {
	void onAbort(short status);
	boolean onRequest(short commandId, MessageStatus status);
	boolean onSend(short commandId, byte[] message);
	void onFinish();
	void onStatusCode(short commandId);
	void onUpdate(short commandId, int prePacketId, int postPacketId);
}
