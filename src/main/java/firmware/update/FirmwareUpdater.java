/*
 * Fetches the firmware list for the connected device's version, downloads every listed file into
 * app storage, and records the batch in a JSON cache. fetchFirmwareList sends the list request;
 * SoftwareListHandler turns the reply into FirmwareFile objects and calls downloadAll, whose
 * per-file handlers call saveFirmware and then finishIfDone. Two latches sized to the batch count
 * finished and saved files, and the cache is written only when both reach zero. loadCache and
 * getNewerFiles later read that cache back.
 */
package firmware.update;

import com.google.common.base.Charsets;

import android.content.Context;
import android.net.Uri;

import app.ble.DeviceConnection;
import app.ble.RequestManager;

import com.google.common.collect.Sets;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareUpdater {
    private final Context context;
    private final RequestManager downloader;

    public FirmwareUpdater(Context context) {
        this.context = context;
        this.downloader = RequestManager.getInstance(context);
    }

    /**
     * Overwrites the whole cache with a 'files' array in list order, so entries from earlier
     * batches are dropped.
     */
    private void writeCacheFile(List<FirmwareFile> list) throws IOException, JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        for (FirmwareFile file : list) {
            jSONArray.put(file.toJson());
        }
        jSONObject.put("files", jSONArray);
        Files.write(jSONObject.toString().getBytes(Charsets.UTF_8), getCacheFile());
    }

    /**
     * Every file gets its own success and error handler sharing both latches, so whichever
     * callback lowers the last count triggers completion.
     */
    final void downloadAll(FirmwareUpdateListener firmwareUpdateListener, List<FirmwareFile> list) {
        CountDownLatch finishedLatch = new CountDownLatch(list.size());
        CountDownLatch savedLatch = new CountDownLatch(list.size());
        for (FirmwareFile firmwareFile : list) {
            FileDownloadHandler fileDownloadHandler = new FileDownloadHandler(this, firmwareUpdateListener, firmwareFile, savedLatch, finishedLatch, list);
            FileDownloadErrorHandler fileDownloadErrorHandler = new FileDownloadErrorHandler(this, firmwareUpdateListener, firmwareFile, finishedLatch, list, savedLatch);
            StringBuilder sb = new StringBuilder("Requesting ");
            sb.append(firmwareFile.name);
            sb.append(" [");
            sb.append(firmwareFile.type);
            sb.append("]");
            firmwareUpdateListener.onStatus(sb.toString());
            this.downloader.createConnectRequest(firmwareFile.url, fileDownloadHandler, fileDownloadErrorHandler);
        }
        // An empty list fires no callbacks, so completion is checked here; both latches start at
        // zero, so an empty cache is written and success reported.
        if (list.isEmpty()) {
            finishIfDone(firmwareUpdateListener, list, finishedLatch, savedLatch);
        }
    }

    private File getCacheFile() {
        return new File(this.context.getFilesDir(), "ConnectFirmwareCache.json");
    }

    /**
     * Does nothing until every file has finished. Then, if all were saved, the cache is written,
     * 'Success!' is sent and onComplete runs; any unsaved file, or a failed cache write, ends in
     * onError. For example, three files with one failed download leave savedLatch at 1.
     */
    final void finishIfDone(FirmwareUpdateListener firmwareUpdateListener, List<FirmwareFile> list, CountDownLatch finishedLatch, CountDownLatch savedLatch) {
        if (finishedLatch.getCount() == 0) {
            if (savedLatch.getCount() == 0) {
                try {
                    writeCacheFile(list);
                    firmwareUpdateListener.onStatus("Success!");
                    firmwareUpdateListener.onComplete();
                    return;
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            } else {
                firmwareUpdateListener.onStatus("An Error Occurred");
            }
            firmwareUpdateListener.onError(FirmwareUpdaterError.R7FirmwareUpdaterErrorDownloadFailure);
        }
    }

    /**
     * Type and name come from the server, so both the folder and the target are checked with
     * requireWithin before writing; a type like '../x' throws IOException and nothing is written.
     * The saved path is stored back into the object for the cache.
     */
    final void saveFirmware(FirmwareFile firmwareFile, byte[] bytes) throws IOException {
        File filesDir = this.context.getFilesDir();
        File typeDir = new File(filesDir, firmwareFile.type);
        requireWithin(filesDir, typeDir);
        if (!typeDir.exists()) {
            typeDir.mkdir();
        }
        File target = new File(typeDir, firmwareFile.name);
        requireWithin(typeDir, target);
        Files.write(bytes, target);
        firmwareFile.path = target.getPath();
    }

    /**
     * Canonical paths resolve '..' and symbolic links; the appended separator stops a sibling such
     * as 'fw2' counting as inside 'fw', and the directory itself also fails the check.
     */
    private static void requireWithin(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid firmware file location: " + file.getPath());
        }
    }

    public void clearCache() {
        getCacheFile().delete();
    }

    /**
     * Yields an empty set if the cache is missing, unreadable or lacks 'files'; a bad entry stops
     * parsing but keeps the entries read before it.
     */
    public Set<FirmwareFile> loadCache() {
        File cacheFile = getCacheFile();
        Set<FirmwareFile> newSet = Sets.newHashSet();
        if (cacheFile.exists()) {
            try {
                JSONObject jSONObject = new JSONObject(Files.asCharSource(cacheFile, Charsets.UTF_8).read());
                if (jSONObject.has("files")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("files");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        newSet.add(new FirmwareFile(jSONArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }
        return newSet;
    }

    /**
     * Rereads the cache on every call and keeps entries of the given type with a strictly greater
     * version: for 5, versions 6 and 7 pass and 5 does not.
     */
    public Set<FirmwareFile> getNewerFiles(String type, Integer version) {
        Set<FirmwareFile> newSet = Sets.newHashSet();
        for (FirmwareFile next : loadCache()) {
            if (next.type.equals(type) && next.version.intValue() > version.intValue()) {
                newSet.add(next);
            }
        }
        return newSet;
    }

    public void fetchFirmwareList(FirmwareUpdateListener firmwareUpdateListener) {
        firmwareUpdateListener.onStatus("Requesting Firmware");
        String firmwareVersion = DeviceConnection.getInstance().getFirmwareVersion();
        Uri.Builder buildUpon = Uri.parse("https://tracker.example/APIX/Software/GetSoftwareForCache?").buildUpon();
        buildUpon.appendQueryParameter("key", firmwareVersion);
        this.downloader.createJsonRequest(buildUpon.build().toString(), new SoftwareListHandler(this, firmwareUpdateListener), new DownloadErrorHandler(this, firmwareUpdateListener));
    }
}
