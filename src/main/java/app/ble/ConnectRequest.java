package app.ble;

import B.A_2;
import B.o_2;
import B.u_2;
import B.y_2;
import B.z_2;
import C.i_2;

/**
 * Request whose result is handed to listener as a byte array.
 */
public class ConnectRequest extends u_2 {

    private final z_2 listener;

    public ConnectRequest(int method, String url, z_2 listener, y_2 errorListener) {
        super(method, url, errorListener);

        this.listener = listener;
    }

    @Override
    protected A_2 S(o_2 response) {
        return A_2.c(response.b, i_2.e(response));
    }

    protected void deliverBytes(byte[] s) {
        this.listener.a(s);
    }

    @Override
    protected void r(Object s) {
        // Whatever S produced must be a byte[], or this cast throws ClassCastException.
        deliverBytes((byte[]) s);
    }
}
