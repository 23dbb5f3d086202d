/*
 * Receives network errors for a registration request and forwards them as an onError callback on
 * the client's main-thread handler. Nothing is posted if the listener is unset or already
 * collected.
 */
package messaging;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.ref.Reference;

class NetworkErrorHandler
        implements Response.ErrorListener {
    final RegistrationClient client;

    NetworkErrorHandler(RegistrationClient registrationClient) {
        client = registrationClient;
    }

    public void onErrorResponse(VolleyError error) {
        Reference reference = client.listenerRef;
        if (reference == null || reference.get() == null) {
            return;
        }
        // Posting moves the callback onto the main looper, because the error may be delivered on
        // another thread.
        client.handler.post(new NetworkErrorNotifier(this));
    }
}
