package app.ble;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import B.A_2;
import B.o_2;
import B.u_2;
import B.y_2;
import B.z_2;
import C.i_2;

/**
 * Uploads one file as a single multipart/form-data part named file.
 */
public class MultipartUploadRequest extends u_2 {

    private final z_2 listener;
    private byte[] fileContent;
    private String fileName;

    public MultipartUploadRequest(String url, String fileName, byte[] fileContent, z_2 listener, y_2 errorListener) {
        super(1, url, errorListener);

        this.listener = listener;
        this.fileName = fileName;
        this.fileContent = fileContent;
    }

    private byte[] buildMultipartBody(byte[] fileData) {
        // Each delimiter line must be two dashes plus the boundary named in z(), and the closing
        // line adds two more dashes. Change both strings together.
        String fileHeader = "Content-Disposition: form-data; name=\"file\";  filename=\""+this.fileName+"\"";
        String data = "\r\n-----------------------------14737809831466499882746641449\r\n"+fileHeader+"\r\nContent-Type: application/octet-stream\r\n\r\n"+new String(fileData, a0.u_2.a)+"\r\n-----------------------------14737809831466499882746641449--\r\n";

        return data.getBytes(a0.u_2.c);
    }

    @Override
    protected A_2 S(o_2 response) {
        // The response body is not read. The value passed on is always a new empty JSONObject.
        JSONObject data = new JSONObject();
        return A_2.c(data, i_2.e(response));
    }

    protected void deliverJson(JSONObject response) {
        this.listener.a(response);
    }

    @Override
    protected void r(Object s) {
        deliverJson((JSONObject) s);
    }

    @Override
    public byte[] v() {
        byte[] data = buildMultipartBody(this.fileContent);
        return data;
    }

    @Override
    public Map z() {
        Map params = new HashMap();
        // This boundary must stay in step with the delimiter lines built in buildMultipartBody.
        params.put("Content-Type", "multipart/form-data; boundary=---------------------------14737809831466499882746641449");

        return params;
    }
}
