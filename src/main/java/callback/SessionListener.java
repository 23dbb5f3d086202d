/*
 * Callbacks for an activation session: desist errors, titled messages, the activation method and
 * error status.
 */
package callback;

import device.r7.status.ActivationDesistStatus;
import device.r7.status.ActivationError;
import device.r7.status.ActivationMethod;

public interface SessionListener {
    void onError(ActivationDesistStatus status, String message);

    void onMessage(String type, String title, String body);

    void onSessionInfo(ActivationMethod method);

    void onStatus(ActivationError error);
}
