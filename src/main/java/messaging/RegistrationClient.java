/*
 * Sends a registration request and routes the reply to a RegisterCallback held weakly in
 * listenerRef. Replies come through ResponseHandler or NetworkErrorHandler, which post notifier
 * runnables to a Handler on the context's main looper. The caller must set listenerRef before
 * calling register.
 */
package messaging;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.ble.RequestManager;

public class RegistrationClient {
    private Context context;
    /**
     * Weak, so a pending request does not keep the listener alive; each stage checks that it is
     * still reachable.
     */
    public WeakReference listenerRef;
    Handler handler;

    public RegistrationClient(Context context) {
        this.context = context;
        // Bound to the main looper so every callback runs on the UI thread.
        handler = new Handler(context.getMainLooper());
    }

    public void register(String name, String email, String login, String password, String brand) {
        Reference reference = listenerRef;
        // With no live listener, register returns without sending any request.
        if ((reference != null) && (reference.get() != null)) {
            // Each value is added through appendQueryParameter, which encodes it for use in a
            // query string.
            String request = Uri.parse("https://register.example/Connect/Register?").buildUpon().appendQueryParameter("name", name).appendQueryParameter("email", email).appendQueryParameter("login", login).appendQueryParameter("password", password).appendQueryParameter("brand", brand).build().toString();
            RequestManager.getInstance(context).createJsonRequest(request, new ResponseHandler(this), new NetworkErrorHandler(this));
        }
    }
}
