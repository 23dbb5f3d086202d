/*
 * Six connection phases, from idle and off through ready, discovering and connecting to connected.
 */
package device.r7.status;

/**
 * States describing the status of the connection between app and device.
 */
public enum ConnectionState {
	R7ConnectionStateIdle,
	R7ConnectionStateOff,
	R7ConnectionStateReady,
	R7ConnectionStateDiscovering,
	R7ConnectionStateConnecting,
	R7ConnectionStateConnected,
}
