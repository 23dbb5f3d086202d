package app.ble;

import java.util.concurrent.TimeUnit;

import android.content.Context;
import B.g_2;
import B.x_2;
import B.y_2;
import B.z_2;
import C.o_2;
import C.v_2;

/**
 * Process-wide singleton holding one request queue.
 */
public class RequestManager {
    private final android.content.SharedPreferences settings;
    private static RequestManager instance;
    private x_2 requestQueue;

    private RequestManager(Context appContext) {
        settings = appContext.getApplicationContext().getSharedPreferences("uk.vallaren.connect", 0);
        // Built from the application context, so the singleton does not keep a shorter-lived
        // context alive.
        requestQueue = v_2.a(appContext.getApplicationContext());
    }

    /**
     * A base URL under "serviceUrl" (tests and the start give the stand-in server's) takes the
     * place of each request's scheme, host and port; unset, the hosts named in the code stay.
     */
    private String route(String url) {
        android.net.Uri base = android.net.Uri.parse(settings.getString("serviceUrl", ""));
        return base.getAuthority() == null ? url : android.net.Uri.parse(url).buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }

    /**
     * Synchronized so concurrent first calls create one instance. Contexts passed on later calls
     * are ignored.
     */
    public static synchronized RequestManager getInstance(Context appContext) {
        if (instance == null) {
            instance = new RequestManager(appContext);
        }
        return instance;
    }

    /**
     * Every request created below carries this same "CONNECT" tag, so the call also covers uploads
     * and JSON requests.
     */
    public void cancelConnectRequests() {
        this.requestQueue.d("CONNECT");
    }

    public ConnectRequest createConnectRequest(String url, z_2 listener, y_2 errorListener) {
        ConnectRequest connectRequest = new ConnectRequest(0, route(url), listener, errorListener);
        connectRequest.a0("CONNECT");
        connectRequest.Z(false);
        // 50 s becomes 50000 ms, cast to int. All three request kinds use the same values, and
        // each request is queued before it is returned.
        connectRequest.X(new g_2((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.a(connectRequest);

        return connectRequest;
    }

    public MultipartUploadRequest createUploadRequest(String url, String fileName, byte[] fileContent, z_2 listener, y_2 errorListener) {
        MultipartUploadRequest connectRequest = new MultipartUploadRequest(route(url), fileName, fileContent, listener, errorListener);
        connectRequest.a0("CONNECT");
        connectRequest.Z(false);
        connectRequest.X(new g_2((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.a(connectRequest);

        return connectRequest;
    }

    public o_2 createJsonRequest(String url, z_2 listener, y_2 errorListener) {
        o_2 jsonRequest = new o_2(0, route(url), null, listener, errorListener);
        jsonRequest.a0("CONNECT");
        jsonRequest.Z(false);
        jsonRequest.X(new g_2((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.a(jsonRequest);

        return jsonRequest;
    }
}
