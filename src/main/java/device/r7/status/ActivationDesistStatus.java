/*
 * Two constants naming a desist status: no activation, or no app.
 */
package device.r7.status;

public enum ActivationDesistStatus {
	R7ActivationDesistStatusNoActivation,
	R7ActivationDesistStatusNoApp,
}
