/*
 * Volley error callback for one firmware file within a batch started by
 * FirmwareUpdater.downloadAll. It reports which file failed, counts it as finished but not saved,
 * and lets the updater decide whether the whole batch is over.
 */
package firmware.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class FileDownloadErrorHandler implements Response.ErrorListener {
    final CountDownLatch savedLatch;
    final FirmwareFile file;
    final CountDownLatch finishedLatch;
    final List files;
    final FirmwareUpdateListener listener;
    final FirmwareUpdater updater;

    FileDownloadErrorHandler(FirmwareUpdater firmwareUpdater, FirmwareUpdateListener firmwareUpdateListener, FirmwareFile firmwareFile, CountDownLatch finishedLatch, List list, CountDownLatch savedLatch) {
        this.updater = firmwareUpdater;
        this.listener = firmwareUpdateListener;
        this.file = firmwareFile;
        this.finishedLatch = finishedLatch;
        this.files = list;
        this.savedLatch = savedLatch;
    }

    public void onErrorResponse(VolleyError responseError) {
        StringBuilder sb = new StringBuilder("Error Downloading ");
        sb.append(this.file.name);
        sb.append(" [");
        sb.append(this.file.type);
        sb.append("]");
        this.listener.onStatus(sb.toString());
        responseError.toString();
        // Only finishedLatch is lowered, so savedLatch stays above zero and finishIfDone reports
        // an error once every file has finished.
        this.finishedLatch.countDown();
        this.updater.finishIfDone(this.listener, this.files, this.finishedLatch, this.savedLatch);
    }
}
