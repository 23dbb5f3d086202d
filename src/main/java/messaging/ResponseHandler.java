/*
 * Reads the status field of the registration reply and picks the callback: 2000 means success, any
 * other integer means rejection, and a missing or non-integer status means a parse error. Each
 * outcome is posted to the client's main-thread handler only while the weakly held listener is
 * still alive.
 */
package messaging;

import com.android.volley.Response;

import android.os.Handler;

import java.lang.ref.Reference;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseHandler
        implements Response.Listener {
    final RegistrationClient client;

    ResponseHandler(RegistrationClient registrationClient) {
        client = registrationClient;
    }

    public void onResponse(Object o) {
        // Expects the request to deliver a JSONObject; any other type fails the cast.
        handleResponse((JSONObject)o);
    }

    public void handleResponse(JSONObject jsonobject) {
        try {
            Handler handler;
            Runnable runnable;
            // getInt throws JSONException when the key is missing or not a number, which leads to
            // the parse-error path.
            int status = jsonobject.getInt("status");
            // Only the exact value 2000 counts as success; for example a status of 4000 goes to
            // RejectNotifier.
            if (status == 2000) {
                Reference reference = client.listenerRef;
                if (reference == null || reference.get() == null) {
                    return;
                }
                handler = client.handler;
                runnable = new SuccessNotifier(this);
            } else {
                Reference reference = client.listenerRef;
                if (reference == null || reference.get() == null) {
                    return;
                }
                handler = client.handler;
                runnable = new RejectNotifier(this);
            }
            // One post for both outcomes, after the branch has checked the listener and picked the
            // runnable.
            handler.post(runnable);
        } catch (JSONException jsonexception) {
            Reference reference = client.listenerRef;
            if (reference != null && reference.get() != null) {
                client.handler.post(new ParseErrorNotifier(this));
            }
        }
    }
}
