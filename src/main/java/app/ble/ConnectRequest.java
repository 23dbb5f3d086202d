/*
 * Volley request that hands the raw response body to its listener as a byte array, without parsing
 * it. parseNetworkResponse wraps response.data together with the cache headers, and
 * deliverResponse casts that value back to byte[] for deliverBytes.
 */
package app.ble;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class ConnectRequest extends Request {

    private final Response.Listener listener;

    /**
     * method is one of Volley's Request.Method values; failures reach errorListener through the
     * base class, and successes reach listener.
     */
    public ConnectRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.listener = listener;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverBytes(byte[] s) {
        this.listener.onResponse(s);
    }

    @Override
    protected void deliverResponse(Object s) {
        // Whatever parseNetworkResponse produced must be a byte[], or this cast throws ClassCastException.
        deliverBytes((byte[]) s);
    }
}
