/*
 * Process-wide holder of one Volley RequestQueue that builds, tags and enqueues the app's HTTP
 * requests. getInstance creates the single instance from the application context. Each create
 * method rewrites the URL through route, tags the request "CONNECT", turns caching off, sets a
 * 50-second timeout with one retry, adds the request to the queue and returns it.
 * cancelConnectRequests cancels by that tag, which covers requests from all three create methods.
 */
package app.ble;

import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    private final SharedPreferences settings;
    private static RequestManager instance;
    private RequestQueue requestQueue;

    private RequestManager(Context appContext) {
        // Both the preferences and the queue use the application context, so the long-lived
        // instance holds no shorter-lived context; mode 0 is Context.MODE_PRIVATE.
        settings = appContext.getApplicationContext().getSharedPreferences("uk.vallaren.connect", 0);
        requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
    }

    /**
     * A base URL under "serviceUrl" (tests and the start give the stand-in server's) takes the
     * place of each request's scheme, host and port; unset, the hosts named in the code stay.
     */
    private String route(String url) {
        Uri base = Uri.parse(settings.getString("serviceUrl", ""));
        // Only the scheme and authority are replaced; the url's path, query and fragment are kept,
        // and any path in the setting is ignored. A setting without an authority leaves url
        // unchanged.
        return base.getAuthority() == null ? url : Uri.parse(url).buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    /**
     * synchronized so two first callers can't both create an instance; appContext is used only on
     * the first call, and later calls ignore it.
     */
    public static synchronized RequestManager getInstance(Context appContext) {
        if (instance == null) {
            instance = new RequestManager(appContext);
        }
        return instance;
    }

    public void cancelConnectRequests() {
        // Every request created here carries this tag, so this cancels uploads and JSON requests
        // as well as connect requests.
        this.requestQueue.cancelAll("CONNECT");
    }

    public ConnectRequest createConnectRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        ConnectRequest connectRequest = new ConnectRequest(Request.Method.GET, route(url), listener, errorListener);
        connectRequest.setTag("CONNECT");
        // Caching is off, so each request goes to the network and not to Volley's cache.
        connectRequest.setShouldCache(false);
        // 50-second initial timeout and one retry; Volley grows the timeout by the backoff factor
        // on a retry, so 1.0 doubles it to 100 seconds for the second attempt.
        connectRequest.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.add(connectRequest);

        return connectRequest;
    }

    public MultipartUploadRequest createUploadRequest(String url, String fileName, byte[] fileContent, Response.Listener listener, Response.ErrorListener errorListener) {
        MultipartUploadRequest uploadRequest = new MultipartUploadRequest(route(url), fileName, fileContent, listener, errorListener);
        uploadRequest.setTag("CONNECT");
        uploadRequest.setShouldCache(false);
        uploadRequest.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.add(uploadRequest);

        return uploadRequest;
    }

    public JsonObjectRequest createJsonRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // 0 is Request.Method.GET, and the null body means no JSON is sent.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(0, route(url), null, listener, errorListener);
        jsonRequest.setTag("CONNECT");
        jsonRequest.setShouldCache(false);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.add(jsonRequest);

        return jsonRequest;
    }
}
