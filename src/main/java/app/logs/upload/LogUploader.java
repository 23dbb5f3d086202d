/*
 * Keeps a per-day catalogue of device log entries, downloads chosen entries in 256-byte segments
 * over DeviceConnection and hands each finished one to RequestManager, with one download and one
 * upload in progress at a time. selectDay puts a PendingDayEntry under the day key and asks for a
 * listing, and the RecordListener callbacks replace it with listed entries or an EmptyDayEntry.
 * queueDownload starts the download chain: onBlob fills the head entry's buffer, moves it to
 * uploadQueue when ready and requests the next. Uploads advance when UploadSuccessRunnable calls
 * uploadNext, and each change is announced by a broadcast intent.
 */
package app.logs.upload;

import com.google.common.base.Charsets;

import android.app.Activity;
import android.content.Intent;

import app.ble.DeviceConnection;
import app.ble.MultipartUploadRequest;
import app.ble.LogEntry;
import app.ble.RequestManager;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;

import callback.RecordListener;

import device.r7.status.LogFileError;

import org.joda.time.Period;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class LogUploader implements RecordListener {
    /**
     * Omits zero fields and prints only minutes and seconds: a 90-second period prints "1 minute,
     * 30 seconds", a 45-second one "45 seconds".
     */
    private static final PeriodFormatter durationFormatter = new PeriodFormatterBuilder().printZeroNever().appendMinutes().appendSuffix(" minute", " minutes").appendSeparator(", ").appendSeconds().appendSuffix(" second", " seconds").toFormatter();
    /**
     * Day key from the last selectDay call; onList files an empty listing under it.
     */
    String currentDay;
    LogEntry currentDownload;
    LogEntry currentUpload;
    Activity activity;
    /**
     * Day key from formatDay to entries; selectDay and onList replace a day's contents, while
     * onListUpdate appends to them.
     */
    ArrayListMultimap<String, LogEntry> logStore;
    /**
     * The head is currentDownload while a download runs and leaves the list only once its buffer
     * is ready, so a size of 1 in queueDownload means nothing was running.
     */
    ArrayList downloadQueue;
    /**
     * The head stays until its upload succeeds, so enqueueUpload starts work only when the list
     * goes from empty to one.
     */
    ArrayList uploadQueue;
    int bytesReceived;
    long downloadStartTime;

    public LogUploader(Activity activity) {
        this.activity = activity;
        this.logStore = ArrayListMultimap.create();
        this.downloadQueue = Lists.newArrayList();
        this.uploadQueue = Lists.newArrayList();
        this.bytesReceived = 0;
        this.downloadStartTime = 0L;
    }

    /**
     * Starts the head of downloadQueue by requesting all its segments at once; with an empty queue
     * it does nothing.
     */
    private void requestDownloadChunks() {
        if (this.downloadQueue.size() > 0) {
            LogEntry entry = (LogEntry) this.downloadQueue.get(0);
            this.currentDownload = entry;
            // Clearing is needed because onBlob appends, so text from an earlier attempt would
            // otherwise be uploaded with the new bytes.
            entry.getBuffer().setLength(0);
            // The loop is inclusive, so the last segment is the one holding the last byte: size
            // 600 requests at offset+0, +256, +512, and 512 at +0 and +256.
            int segmentCount = (int) ((this.currentDownload.getSize().intValue() - 1) / 256.0f);
            // A size of 0 or 1 gives segmentCount 0, as the cast truncates -1/256 toward zero, so
            // at least one segment is requested.
            DeviceConnection deviceConnection = DeviceConnection.getInstance();
            // Request the log in 256-byte segments
            for (int i = 0; i <= segmentCount; i++) {
                deviceConnection.requestLogSegment(this.currentDownload.getSubtitle(), this.currentDownload.getOffset().intValue() + (i * 256));
            }
        }
    }

    /**
     * If only downloads remain it does nothing; onBlob calls back in through enqueueUpload when
     * the next entry is ready.
     */
    final void uploadNext() {
        if (this.uploadQueue.size() > 0) {
            LogEntry entry = (LogEntry) this.uploadQueue.get(0);
            this.currentUpload = entry;
            createUploadRequest(entry);
        } else if (this.uploadQueue.size() + this.downloadQueue.size() == 0) {
            this.activity.sendBroadcast(new Intent().setAction("LGCompleteNotification"));
        }
    }

    private void enqueueUpload(LogEntry entry) {
        new StringBuilder().append("upload ").append(entry);
        this.uploadQueue.add(entry);
        // Only the first entry of an idle queue calls uploadNext; later ones are picked up by
        // UploadSuccessRunnable after each success.
        if (this.uploadQueue.size() == 1) {
            uploadNext();
        }
    }


    @Override
    public void onList(ArrayList logNames) {
        new StringBuilder().append("logListing ").append(logNames.size());
        // Each listed name gets its own requestLogs call; an empty listing instead replaces the
        // current day's contents with one EmptyDayEntry.
        if (logNames.size() > 0) {
            for (String logName : (ArrayList<String>) logNames) {
                new StringBuilder().append("Requesting ").append(logName);
                DeviceConnection.getInstance().requestLogs(logName);
            }
        } else {
            // Clearing the multimap's get view removes the day's entries from logStore itself, so
            // the put leaves exactly one entry.
            this.logStore.get(this.currentDay).clear();
            this.logStore.put(this.currentDay, new EmptyDayEntry());
        }
        this.activity.sendBroadcast(new Intent().setAction("LGUpdatedNotification"));
    }


    @Override
    public void onRecord(LogFileError logFileError) {
        // Only broadcasts; queues, buffers and currentDownload are left as they are.
        this.activity.sendBroadcast(new Intent().setAction("LGErrorNotification"));
    }


    @Override
    public void onListUpdate(ArrayList entries) {
        new StringBuilder().append("logIndicesReceived ").append(entries.size());
        ArrayList validEntries = Lists.newArrayList();
        String day = null;
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            LogEntry entry = (LogEntry) it.next();
            // Each entry's title overwrites day, so the last entry decides the key for the whole
            // batch.
            day = entry.getTitle();
            // Zero-size entries are dropped: sizes 0, 512 and 600 store two entries.
            if (entry.getSize().intValue() > 0) {
                validEntries.add(entry);
            }
        }
        if (day != null) {
            ArrayList existingEntries = Lists.newArrayList(this.logStore.get(day));
            // Only a lone PendingDayEntry is removed; any other existing entries stay and putAll
            // appends after them.
            if (existingEntries.size() == 1 && existingEntries.get(0) instanceof PendingDayEntry) {
                this.logStore.removeAll(day);
            }
            this.logStore.putAll(day, validEntries);
        }
        this.activity.sendBroadcast(new Intent().setAction("LGUpdatedNotification"));
    }


    @Override
    public void onBlob(String str, Integer num, byte[] bytes) {
        // Counted before the null check, so bytes that arrive with no current download still raise
        // the rate estimate.
        this.bytesReceived += bytes.length;
        if (this.currentDownload != null) {
            // Stored as text, one character a byte, and encoded back the same way on upload, so
            // every byte survives.
            String text = new String(bytes, Charsets.ISO_8859_1);
            this.currentDownload.getBuffer().append(text);
            if (this.currentDownload.isReady()) {
                // Removing first matters: requestDownloadChunks takes the head of downloadQueue,
                // which would otherwise still be this entry.
                this.downloadQueue.remove(this.currentDownload);
                enqueueUpload(this.currentDownload);
                this.currentDownload = null;
                requestDownloadChunks();
            }
        }
        this.activity.sendBroadcast(new Intent().setAction("LGUpdatedNotification"));
    }

    /**
     * The name joins IMEI, day title and rank padded to two digits (rank 3 gives 03, rank 12 stays
     * 12); success goes to a LogUploadCallback for this entry, failure to an UploadErrorCallback.
     */
    public MultipartUploadRequest createUploadRequest(LogEntry entry) {
        String fileName = DeviceConnection.getInstance().getImei() + "_" + entry.getTitle() + "_" + String.format("%02d", entry.getRank());
        UploadErrorCallback uploadErrorCallback = new UploadErrorCallback(this);
        LogUploadCallback logUploadCallback = new LogUploadCallback(this, entry);
        return RequestManager.getInstance(this.activity).createUploadRequest("https://api.example/APIX/Device/CreateLogEntry", fileName, entry.getBuffer().toString().getBytes(Charsets.ISO_8859_1), logUploadCallback, uploadErrorCallback);
    }

    public void queueDownload(LogEntry entry) {
        new StringBuilder().append("download ").append(entry);
        this.downloadQueue.add(entry);
        // Only an idle queue starts a new batch, resetting the byte count and start time behind
        // the estimate; entries added mid-batch wait their turn.
        if (this.downloadQueue.size() == 1) {
            this.bytesReceived = 0;
            this.downloadStartTime = new Date().getTime();
            requestDownloadChunks();
        }
    }

    public LogEntry getCurrentDownload() {
        return this.currentDownload;
    }

    public LogEntry getCurrentUpload() {
        return this.currentUpload;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter what gets downloaded.
     */
    public ArrayList getDownloadQueue() {
        return this.downloadQueue;
    }

    public ArrayListMultimap<String, LogEntry> getLogStore() {
        return this.logStore;
    }

    /**
     * Characters per millisecond since the batch started: 5000 received in 10000 ms gives 0.5, so
     * 3000 remaining in the items still queued is about 6000 ms.
     */
    public String getEstimatedTimeRemaining() {
        // Sums the unreceived characters of every queued entry, including the partly filled head.
        int remaining = 0;
        for (LogEntry entry : (ArrayList<LogEntry>) downloadQueue) {
            remaining += entry.getSize().intValue() - entry.getBuffer().length();
        }
        double time = new Date().getTime() - downloadStartTime;
        double rate = this.bytesReceived / time;
        // Before any byte arrives the rate is 0, or NaN when no time has passed, so this test
        // fails and "---" is returned.
        if (rate > 0.0d) {
            long now = new Date().getTime();
            long end = new Date().getTime() + ((int) (remaining / rate));
            return durationFormatter.print(new Period(now, end));
        }
        return "---";
    }

    public ArrayList getUploadQueue() {
        return this.uploadQueue;
    }

    public String formatDay(Integer year, Integer month, Integer day) {
        // The year has 2000 subtracted and each part is zero-padded, so month 7 becomes 07 and
        // years 2000 to 2099 give six-digit keys.
        return String.format("%02d%02d%02d", Integer.valueOf(year.intValue() - 2000), month, day);
    }

    public void selectDay(Integer year, Integer month, Integer day) {
        String dayKey = formatDay(year, month, day);
        this.currentDay = dayKey;
        this.logStore.get(dayKey).clear();
        // The placeholder is stored before the listing is requested, so onListUpdate finds it and
        // removes it.
        this.logStore.put(this.currentDay, new PendingDayEntry());
        DeviceConnection.getInstance().requestLogListing(year, month, day);
    }
}
