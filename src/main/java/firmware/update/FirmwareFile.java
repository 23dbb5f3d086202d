/*
 * Describes one firmware file: server metadata, download URL, and the local path once saved. It
 * round-trips through JSON for the cache file, and instances sort by path.
 */
package firmware.update;

import com.google.common.io.Files;

import java.util.Calendar;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareFile implements Comparable {
    public String description;
    public String name;
    public String path;
    public Long timestamp;
    public String type;
    public String url;
    public Integer version;
    public String versionFormatted;

    /**
     * Compares the argument's path to this one's, so sorting gives descending path order; for
     * example path 'b' sorts before 'a'. A null path throws NullPointerException.
     */
    public int comparePath(FirmwareFile firmwareFile) {
        return firmwareFile.path.compareTo(this.path);
    }

    public int compareTo(Object obj) {
        return comparePath((FirmwareFile) obj);
    }

    public byte[] readBytes() throws IOException {
        return Files.toByteArray(new File(this.path));
    }

    public String getName() {
        return this.name;
    }

    /**
     * The 'at' entry is the current time at serialisation, not the stored timestamp field, so each
     * write restamps the file.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("type", this.type);
        jSONObject.put("description", this.description);
        jSONObject.put("versionFormatted", this.versionFormatted);
        jSONObject.put("version", this.version);
        jSONObject.put("name", this.name);
        jSONObject.put("url", this.url);
        jSONObject.put("path", this.path);
        jSONObject.put("at", Calendar.getInstance().getTimeInMillis());
        return jSONObject;
    }

    /**
     * Every key must be present, or getString, getInt or getLong throws JSONException; the 'at'
     * value fills timestamp.
     */
    public FirmwareFile(JSONObject jSONObject) throws JSONException {
        this.type = jSONObject.getString("type");
        this.description = jSONObject.getString("description");
        this.versionFormatted = jSONObject.getString("versionFormatted");
        this.version = Integer.valueOf(jSONObject.getInt("version"));
        this.name = jSONObject.getString("name");
        this.url = jSONObject.getString("url");
        this.path = jSONObject.getString("path");
        this.timestamp = Long.valueOf(jSONObject.getLong("at"));
    }

    public FirmwareFile() {
    }
}
