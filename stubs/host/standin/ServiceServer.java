/*
 * Runs on a free loopback port that url() reports, so start() must come before pointApp() or
 * addSoftware(), and stop() ends the server. Each path has one handler, which reads the query
 * string through query() and answers through reply() and send(). Handlers run on the server's own
 * thread while a test reads and sets the same state, which is why the collections are synchronized
 * and the balance is volatile.
 */
package standin;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the service's web endpoints (not the real service): a small HTTP server on
 * 127.0.0.1 that the app reaches through its "serviceUrl" setting (see RequestManager).
 * Register keeps accounts and refuses a taken login; Activate is a licence server and always
 * refuses; Credit is billing and answers an empty balance unless a test sets one; the firmware
 * check, list and files serve what a test adds; the log upload and SendInfo keep what they get.
 */
public class ServiceServer {
    /** login -> the Register parameters it was taken with. */
    public final Map<String, Map<String, String>> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Uploaded log files: file name -> content. */
    public final Map<String, byte[]> logs = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each SendInfo's info parameter, in order. */
    public final List<String> infos = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final List<JSONObject> software = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    private volatile int creditBalance;

    private ServiceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Connect/Register", ex -> {
            Map<String, String> q = query(ex);
            String login = q.get("login");
            boolean free = login != null && accounts.putIfAbsent(login, q) == null;
            reply(ex, "{\"status\":" + (free ? 2000 : 4009) + "}");
        });
        server.createContext("/Activate", ex -> reply(ex, "{\"status\":4001}"));
        server.createContext("/Credit", ex -> reply(ex, "{\"creditBalance\":" + creditBalance + "}"));
        server.createContext("/Connect/Software", ex -> reply(ex, check(query(ex).get("version")).toString()));
        server.createContext("/APIX/Software/GetSoftwareForCache", ex -> {
            synchronized (software) {
                reply(ex, "{\"software\":" + new JSONArray(software) + "}");
            }
        });
        server.createContext("/files/", ex -> {
            byte[] body = files.get(ex.getRequestURI().getPath());
            send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body);
        });
        server.createContext("/APIX/Device/CreateLogEntry", ex -> {
            keepUpload(ex);
            reply(ex, "{}");
        });
        server.createContext("/Connect/SendInfo", ex -> {
            infos.add(query(ex).get("info"));
            reply(ex, "{}");
        });
        server.start();
    }

    public static ServiceServer start() throws IOException {
        return new ServiceServer();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's requests at this server (the setting RequestManager reads). */
    public void pointApp(Context context) {
        context.getSharedPreferences("uk.vallaren.connect", 0).edit().putString("serviceUrl", url()).commit();
    }

    /** The balance Credit answers from now on (it starts empty). */
    public void setCreditBalance(int balance) {
        creditBalance = balance;
    }

    /**
     * Adds a firmware release: the list names it, the check offers it to devices below version,
     * and each file is served under /files/type/name.
     */
    public void addSoftware(String type, int version, String versionFormatted, String description, Map<String, byte[]> content) throws JSONException {
        JSONArray urls = new JSONArray();
        for (Map.Entry<String, byte[]> e : content.entrySet()) {
            String path = "/files/" + type + "/" + e.getKey();
            files.put(path, e.getValue());
            urls.put(url() + path);
        }
        software.add(new JSONObject().put("type", type).put("version", version).put("versionFormatted", versionFormatted)
                .put("description", description).put("files", urls));
    }

    /** The newest release above the device's version ("1.02.00" compares as 10200), if any. */
    private JSONObject check(String version) {
        String digits = version == null ? "" : version.replaceAll("[^0-9]", "");
        int current = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        JSONObject newest = null;
        synchronized (software) {
            for (JSONObject s : software) {
                if (s.optInt("version") > current && (newest == null || s.optInt("version") > newest.optInt("version"))) {
                    newest = s;
                }
            }
        }
        try {
            if (newest == null) {
                return new JSONObject().put("upToDate", true);
            }
            return new JSONObject().put("description", newest.getString("description")).put("upToDate", false)
                    .put("urls", newest.getJSONArray("files"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the multipart part named "file" under its filename. */
    private void keepUpload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) {
                continue;
            }
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            logs.put(f.find() ? f.group(1) : "", content.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
