/*
 * Two constants: activation over the internet or over satellite.
 */
package device.r7.status;

/**
 * Method of activation.
 */
public enum ActivationMethod {
	R7ActivationMethodInternet,
	R7ActivationMethodSatellite,
}
