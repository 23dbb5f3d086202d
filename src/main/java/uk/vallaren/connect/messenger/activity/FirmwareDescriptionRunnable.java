/*
 * Runs on the UI thread with the firmware check's JSON reply and picks one of three outcomes:
 * download the listed files, report that the device is up to date, or show the update screen's
 * error. Any description text is shown first, whatever the outcome, and any JSON exception falls
 * through to the error.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.vallaren.connect.messenger.R;

class FirmwareDescriptionRunnable implements Runnable {
    final FirmwareUpdateJsonCallback callback;
    final JSONObject json;

    FirmwareDescriptionRunnable(FirmwareUpdateJsonCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    public void run() {
        json.toString();
        try {
            if (json.has("description")) {
                callback.firmwareUpdate.detailText.setText(json.getString("description"));
            }
            // Not up to date with no list of files to fetch falls through to the error.
            if (json.has("upToDate") && (json.getBoolean("upToDate") || json.has("urls"))) {
                // This branch is reached with upToDate false only when urls exists. Each entry is
                // turned into a string and appended to the shared download list before the
                // downloads start; for example, two urls give a list of two, which the download
                // step later counts against.
                if (!json.getBoolean("upToDate") && json.has("urls")) {
                    JSONArray urls = json.getJSONArray("urls");
                    for (int i = 0; i < urls.length(); ++i) {
                        String path = urls.get(i).toString();
                        callback.firmwareUpdate.downloadUrls.add(path);
                    }
                    callback.firmwareUpdate.downloadAllFiles();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(callback.firmwareUpdate);
                    builder.setTitle(callback.firmwareUpdate.getText(R.string.firmware_update));
                    builder.setMessage(callback.firmwareUpdate.getText(R.string.your_device_firmware_is_up_to_date));
                    DialogInterface.OnClickListener onClose = new FirmwareUpToDateOkListener(this);
                    builder.setNegativeButton("Ok", onClose);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                // Returning here keeps both success paths from reaching the error call below.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.firmwareUpdate.showError();
    }
}
