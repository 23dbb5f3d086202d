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
    private static RequestManager instance;
    private x_2 requestQueue;

    private RequestManager(Context appContext) {
        // Built from the application context, so the singleton does not keep a shorter-lived
        // context alive.
        requestQueue = v_2.a(appContext.getApplicationContext());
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
        ConnectRequest connectRequest = new ConnectRequest(0, url, listener, errorListener);
        connectRequest.a0("CONNECT");
        connectRequest.Z(false);
        // 50 s becomes 50000 ms, cast to int. All three request kinds use the same values, and
        // each request is queued before it is returned.
        connectRequest.X(new g_2((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.a(connectRequest);

        return connectRequest;
    }

    public MultipartUploadRequest createUploadRequest(String url, String fileName, byte[] fileContent, z_2 listener, y_2 errorListener) {
        MultipartUploadRequest connectRequest = new MultipartUploadRequest(url, fileName, fileContent, listener, errorListener);
        connectRequest.a0("CONNECT");
        connectRequest.Z(false);
        connectRequest.X(new g_2((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.a(connectRequest);

        return connectRequest;
    }

    public o_2 createJsonRequest(String url, z_2 listener, y_2 errorListener) {
        o_2 jsonRequest = new o_2(0, url, null, listener, errorListener);
        jsonRequest.a0("CONNECT");
        jsonRequest.Z(false);
        jsonRequest.X(new g_2((int)TimeUnit.SECONDS.toMillis(50), 1, 1.0F));
        this.requestQueue.a(jsonRequest);

        return jsonRequest;
    }
}
