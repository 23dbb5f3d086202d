/*
 * Volley POST request that uploads one file as a multipart/form-data body with a single part named
 * "file". getBody wraps the file bytes between a delimiter and part header and a closing
 * delimiter, and getHeaders supplies the matching Content-Type. The server's reply body is never
 * read: parseNetworkResponse gives the listener an empty JSONObject.
 */
package app.ble;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.common.base.Charsets;
import com.google.common.primitives.Bytes;

public class MultipartUploadRequest extends Request {

    private final Response.Listener listener;
    private byte[] fileContent;
    private String fileName;

    /**
     * Always POST. fileContent is stored by reference, and the body is built only when getBody
     * runs, so changes to the array before that point appear in the upload.
     */
    public MultipartUploadRequest(String url, String fileName, byte[] fileContent, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);

        this.listener = listener;
        this.fileName = fileName;
        this.fileContent = fileContent;
    }

    /**
     * fileName is placed inside the quoted filename parameter unescaped, so it must contain no
     * double quotes or line breaks, which would end the parameter or header early.
     */
    private byte[] buildMultipartBody(byte[] fileData) {
        // Each delimiter line must be two dashes plus the boundary named in getHeaders(), and the closing
        // line adds two more dashes. Change both strings together.
        String fileHeader = "Content-Disposition: form-data; name=\"file\";  filename=\""+this.fileName+"\"";
        // The blank line after Content-Type separates the part headers from the file bytes; the
        // body opens with a CRLF before the first delimiter.
        String data = "\r\n-----------------------------14737809831466499882746641449\r\n"+fileHeader+"\r\nContent-Type: application/octet-stream\r\n\r\n";
        String end = "\r\n-----------------------------14737809831466499882746641449--\r\n";

        // Bytes.concat copies all three arrays into a new one, leaving fileContent untouched; the
        // strings are encoded as UTF-8, so a non-ASCII file name takes several bytes in the
        // header.
        return Bytes.concat(data.getBytes(Charsets.UTF_8), fileData, end.getBytes(Charsets.UTF_8));
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // The body is ignored, and this method returns success with an empty JSONObject for every
        // response passed to it.
        JSONObject data = new JSONObject();
        return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverJson(JSONObject response) {
        this.listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object s) {
        deliverJson((JSONObject) s);
    }

    @Override
    public byte[] getBody() {
        // The multipart body is rebuilt, and the whole file copied again, on each call.
        byte[] data = buildMultipartBody(this.fileContent);
        return data;
    }

    @Override
    public Map getHeaders() {
        Map params = new HashMap();
        // This is the only header the request adds, and it is built afresh on each call.
        params.put("Content-Type", "multipart/form-data; boundary=---------------------------14737809831466499882746641449");

        return params;
    }
}
