/*
 * Activity that lists cached firmware files grouped by type in an expandable list. refreshIndex
 * loads the cache through FirmwareUpdater and rebuilds the type-to-files multimap, then notifies
 * the adapter. The menu can fetch a fresh firmware list, with the result handled by
 * FirmwareCacheUpdateCallback, or clear both the cache and the index.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import java.text.DateFormat;
import java.util.Locale;
import java.util.Set;

import firmware.update.FirmwareFile;
import firmware.update.FirmwareUpdater;
import com.google.common.collect.ArrayListMultimap;

public class OfflineFirmware extends Activity {

    /**
     * Medium date and time style in the device's default locale, fixed when the class loads.
     */
    static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
    ExpandableListView listView;
    OfflineFirmwareExpandableAdapter adapter;

    /**
     * Firmware files keyed by their type; one key can hold several files, kept in the order the
     * cache set yields them.
     */
    ArrayListMultimap<String, FirmwareFile> firmwareIndex;

    /**
     * Groups the files by their type field into a new multimap, and an empty set gives an empty
     * index. Each element is cast to FirmwareFile, so a set holding any other type throws.
     */
    private ArrayListMultimap<String, FirmwareFile> buildIndex(Set files) {
        ArrayListMultimap<String, FirmwareFile> firmwareIndex = ArrayListMultimap.create();

        for(Object object : files) {
            FirmwareFile firmwareFile = (FirmwareFile) object;
            firmwareIndex.put(firmwareFile.type, firmwareFile);
        }

        return firmwareIndex;
    }

    void clearCache() {
        // The updater's cache is cleared first, then the in-memory index, and the adapter is told
        // so the list empties without a reload.
        FirmwareUpdater firmwareUpdater = new FirmwareUpdater(this);
        firmwareUpdater.clearCache();

        firmwareIndex.clear();
        adapter.notifyDataSetChanged();
    }

    void refreshIndex() {
        FirmwareUpdater firmwareUpdater = new FirmwareUpdater(this);
        Set files = firmwareUpdater.loadCache();
        // A new multimap replaces the field rather than filling the old one.
        firmwareIndex = buildIndex(files);
        adapter.notifyDataSetChanged();

        new StringBuilder().append("Cache Updated ").append(firmwareIndex.size());
    }

    void updateCache() {
        // The wait dialog cannot be cancelled by the user. It is passed to FirmwareCacheUpdateCallback
        // together with this activity.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Updating Firmware Cache")
                .setMessage("Please wait...")
                .setCancelable(false)
                .create();
        alertDialog.show();


        FirmwareUpdater updater = new FirmwareUpdater(this);
        updater.fetchFirmwareList(new FirmwareCacheUpdateCallback(this, alertDialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296330);
        listView = (ExpandableListView) findViewById(2131165262);
        adapter = new OfflineFirmwareExpandableAdapter(this);
        listView.setAdapter(adapter);

        // The adapter is created before refreshIndex runs, because refreshIndex notifies it.
        refreshIndex();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131361800, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is checked on its own, and every selection reports handled.
        if(item.getItemId() == 2131165481) {
            updateCache();
        }
        if(item.getItemId() == 2131165271) {
            clearCache();
        }
        return true;
    }
}
