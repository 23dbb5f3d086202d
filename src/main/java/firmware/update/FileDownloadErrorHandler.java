package firmware.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class FileDownloadErrorHandler implements Response.ErrorListener {
    final CountDownLatch doneLatch;
    final FirmwareFile file;
    final CountDownLatch fileLatch;
    final List files;
    final FirmwareUpdateListener listener;
    final FirmwareUpdater updater;

    FileDownloadErrorHandler(FirmwareUpdater firmwareUpdater, FirmwareUpdateListener firmwareUpdateListener, FirmwareFile firmwareFile, CountDownLatch countDownLatch, List list, CountDownLatch countDownLatch2) {
        this.updater = firmwareUpdater;
        this.listener = firmwareUpdateListener;
        this.file = firmwareFile;
        this.fileLatch = countDownLatch;
        this.files = list;
        this.doneLatch = countDownLatch2;
    }

    public void onErrorResponse(VolleyError responseError) {
        StringBuilder sb = new StringBuilder("Error Downloading ");
        sb.append(this.file.name);
        sb.append(" [");
        sb.append(this.file.type);
        sb.append("]");
        this.listener.onStatus(sb.toString());
        responseError.toString();
        this.fileLatch.countDown();
        this.updater.finishIfDone(this.listener, this.files, this.fileLatch, this.doneLatch);
    }
}
