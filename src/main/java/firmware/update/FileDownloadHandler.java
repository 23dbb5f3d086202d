/*
 * Volley success callback for one firmware file in a downloadAll batch. It stores the bytes
 * through FirmwareUpdater.saveFirmware, then marks the file finished and asks the updater whether
 * the batch is complete.
 */
package firmware.update;

import com.android.volley.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class FileDownloadHandler implements Response.Listener {
    final CountDownLatch finishedLatch;
    final FirmwareFile file;
    final CountDownLatch savedLatch;
    final List files;
    final FirmwareUpdateListener listener;
    final FirmwareUpdater updater;

    FileDownloadHandler(FirmwareUpdater firmwareUpdater, FirmwareUpdateListener firmwareUpdateListener, FirmwareFile firmwareFile, CountDownLatch savedLatch, CountDownLatch finishedLatch, List list) {
        this.updater = firmwareUpdater;
        this.listener = firmwareUpdateListener;
        this.file = firmwareFile;
        this.savedLatch = savedLatch;
        this.finishedLatch = finishedLatch;
        this.files = list;
    }

    public void onResponse(Object obj) {
        // The cast requires the response body to be a byte array; anything else throws
        // ClassCastException.
        onDownloaded((byte[]) obj);
    }

    public void onDownloaded(byte[] bytes) {
        StringBuilder sb = new StringBuilder("Downloaded ");
        sb.append(this.file.name);
        sb.append(" [");
        sb.append(this.file.type);
        sb.append("]");
        this.listener.onStatus(sb.toString());
        try {
            this.updater.saveFirmware(this.file, bytes);
            // savedLatch drops only after a successful write, so a failed save leaves the batch
            // counted as unsaved.
            this.savedLatch.countDown();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // finishedLatch drops whether or not saving worked, so the batch still reaches its end.
        this.finishedLatch.countDown();
        this.updater.finishIfDone(this.listener, this.files, this.finishedLatch, this.savedLatch);
    }
}
