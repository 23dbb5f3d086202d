/*
 * Drives the log list on the Logz screen, where the owner's status decides what the rows mean. In
 * the default status each row is one log entry for the selected day, shown either as a placeholder
 * or as a checkbox row that toggles the entry. While downloading there are up to two progress
 * rows: the active download, then the active upload. getCount and getView read the same owner
 * fields, so both must see the same status and index date for positions to line up.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ble.LogEntry;
import com.google.common.collect.Lists;
import app.logs.upload.EmptyDayEntry;
import app.logs.upload.LogGrabberStatus;
import app.logs.upload.PendingDayEntry;

class LogListAdapter extends BaseAdapter
{

    final Logz owner;
    private final LayoutInflater inflater;

    public LogListAdapter(Logz logz)
    {
        owner = logz;
        inflater = (LayoutInflater)logz.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // With an index date picked, the row count is the size of that day's entry collection in
        // the log store.
        if (owner.status == LogGrabberStatus.LogGrabberStatusDefault && owner.indexDate != null)
        {
            return owner.logGrabber.getLogStore().get(owner.indexDate).size();
        }
        if (owner.status == LogGrabberStatus.LogGrabberStatusDownloading)
        {
            // Counts the active transfers: a download and an upload give 2, only an upload gives
            // 1, and neither gives 0.
            int i;
            if (owner.logGrabber.getCurrentDownload() != null)
                i = 1;
            else
                i = 0;
            int j = i;
            if (owner.logGrabber.getCurrentUpload() != null)
                j = i + 1;
            return j;
        } else
        {
            // Any other status shows an empty list.
            return 0;
        }
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (owner.status == LogGrabberStatus.LogGrabberStatusDefault)
        {
            // The day's collection is copied into a list so it can be indexed by position, and row
            // order follows the collection's iteration order.
            LogEntry entry = (LogEntry)Lists.newArrayList(owner.logGrabber.getLogStore().get(owner.indexDate)).get(i);
            // Empty-day and pending-day entries are placeholders that share one text-only layout
            // instead of the checkbox row.
            if ((entry instanceof EmptyDayEntry) || (entry instanceof PendingDayEntry))
            {
                View row = inflater.inflate(2131296318, viewgroup, false);
                TextView textview = (TextView)row.findViewById(2131165294);
                if (entry instanceof EmptyDayEntry)
                    textview.setText("No Logs Found");
                else
                if (entry instanceof PendingDayEntry)
                    textview.setText("Requesting Index");
                view = row;
            } else
            {
                View row = inflater.inflate(2131296316, viewgroup, false);
                CheckBox checkbox = (CheckBox)row.findViewById(2131165356);
                TextView textview = (TextView)row.findViewById(2131165294);
                checkbox.setText((new StringBuilder()).append(entry.getRank()).append(":00").toString());
                // The initial checked state is set before the listener is attached, so binding the
                // row does not call setEnabled on the entry.
                checkbox.setChecked(entry.getEnabled());
                checkbox.setTag(entry);
                checkbox.setOnCheckedChangeListener(new LogCheckedListener(this));
                // getSize is shown as a human-readable file size.
                textview.setText(Formatter.formatShortFileSize(owner, entry.getSize().intValue()));
                view = row;
            }
        }
        if (owner.status == LogGrabberStatus.LogGrabberStatusDownloading)
        {
            View row = inflater.inflate(2131296317, viewgroup, false);
            TextView titleText = (TextView)row.findViewById(2131165469);
            TextView itemText = (TextView)row.findViewById(2131165285);
            TextView percentText = (TextView)row.findViewById(2131165379);
            TextView estimateText = (TextView)row.findViewById(2131165304);
            ProgressBar progressbar = (ProgressBar)row.findViewById(2131165380);
            // Row 0 is the download only when one is active; otherwise the row falls to the upload
            // branch, including row 0 when only an upload exists.
            if (i == 0 && owner.logGrabber.getCurrentDownload() != null)
            {
                LogEntry entry = owner.logGrabber.getCurrentDownload();
                // i is reused as a whole percent of buffer length over entry size: a buffer of 512
                // against a size of 2048 gives 0.25 × 100 = 25.
                i = (int)(((double)entry.getBuffer().length() / (double)entry.getSize().intValue()) * 100D);
                titleText.setText("Downloading from Tracker");
                itemText.setText((new StringBuilder()).append(entry.getSubtitle()).append("  [").append(entry.getRank()).append(":00]").toString());
                percentText.setText((new StringBuilder()).append(i).append("%").toString());
                progressbar.setProgress(i);
                estimateText.setText((new StringBuilder()).append("Total Estimated: ").append(owner.logGrabber.getEstimatedTimeRemaining()).toString());
                return row;
            } else
            {
                LogEntry upload = owner.logGrabber.getCurrentUpload();
                titleText.setText("Uploading");
                itemText.setText((new StringBuilder()).append(upload.getSubtitle()).append("  [").append(upload.getRank()).append(":00]").toString());
                // Uploads show no percentage or estimate, and their bar stays at zero.
                percentText.setText("");
                estimateText.setText("");
                progressbar.setProgress(0);
                return row;
            }
        } else
        {
            // Reached in the default status, returning the row built above.
            return view;
        }
    }
}
