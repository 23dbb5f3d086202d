/*
 * Receives the outcome of a RegistrationClient request: accepted, rejected by the server, or
 * failed by network or parse error.
 */
package messaging;

public interface RegisterCallback {
    public abstract void onSuccess();

    public abstract void onRejected();

    public abstract void onError();
}
