/*
 * Turns the server's software list into one FirmwareFile per download URL and hands the whole
 * batch to FirmwareUpdater.downloadAll. A missing or malformed list is reported as a bad response,
 * and then nothing is downloaded.
 */
package firmware.update;

import com.android.volley.Response;

import android.net.Uri;

import com.google.common.collect.Lists;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SoftwareListHandler implements Response.Listener {
    final FirmwareUpdateListener listener;
    final FirmwareUpdater updater;

    SoftwareListHandler(FirmwareUpdater firmwareUpdater, FirmwareUpdateListener firmwareUpdateListener) {
        this.updater = firmwareUpdater;
        this.listener = firmwareUpdateListener;
    }

    public void onResponse(Object obj) {
        handleResponse((JSONObject)obj);
    }

    public void handleResponse(JSONObject jSONObject) {
        if (jSONObject == null || !jSONObject.has("software")) {
            this.listener.onError(FirmwareUpdaterError.R7FirmwareUpdaterErrorBadResponse);
        } else {
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("software");
                // The list is built in full before any download starts, so one malformed entry
                // aborts the whole batch.
                List<FirmwareFile> newList = Lists.newArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject software = jSONArray.getJSONObject(i);
                    JSONArray filesArray = software.getJSONArray("files");
                    // Each URL in an entry's 'files' array takes that entry's type, version and
                    // description; for example, one entry with two URLs yields two files of the
                    // same version.
                    for (int j = 0; j < filesArray.length(); j++) {
                        FirmwareFile firmwareFile = new FirmwareFile();
                        firmwareFile.type = software.getString("type");
                        firmwareFile.version = software.getInt("version");
                        firmwareFile.versionFormatted = software.getString("versionFormatted");
                        firmwareFile.description = software.getString("description");
                        firmwareFile.url = filesArray.getString(j);
                        // The name is the URL's last path segment, so 'a/b/fw.bin' gives 'fw.bin';
                        // saveFirmware later checks that it stays inside its folder.
                        firmwareFile.name = Uri.parse(firmwareFile.url).getLastPathSegment();
                        newList.add(firmwareFile);
                    }
                }
                this.updater.downloadAll(this.listener, newList);
            } catch (JSONException unused) {
                this.listener.onError(FirmwareUpdaterError.R7FirmwareUpdaterErrorBadResponse);
            }
        }
    }
}
