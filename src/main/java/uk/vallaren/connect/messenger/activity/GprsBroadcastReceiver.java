/*
 * Keeps the Gprs screen in step with device broadcasts, matched by action string. A parameter
 * update refreshes the list. A GPRS signal update also sets signalUpdated, stamps the subtitle and
 * schedules the next status query. A disconnect closes the screen, and a GPRS config broadcast
 * copies its extras into gprs.edits.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.Date;
import java.util.Iterator;

import app.device.r7.GenericDeviceParameter;

class GprsBroadcastReceiver extends BroadcastReceiver {
    final Gprs gprs;

    GprsBroadcastReceiver(Gprs gprs) {
        this.gprs = gprs;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("uk.vallaren.connect.TMParameterUpdateNotification")) {
            int paramId = intent.getExtras().getInt("PARAM");
            if (gprs.connection.getCapabilities().findParameterById(paramId).getHandle() == GenericDeviceParameter.R7GenericDeviceParameterGprsSignal.ordinal()) {
                gprs.signalUpdated = true;
                gprs.getActionBar().setSubtitle("Updated " + new Date().toString());
                // Each signal update schedules queryStatus() 20000 ms later, so each reply keeps
                // the polling going; new Handler() posts to the calling thread's looper.
                new Handler().postDelayed(new GprsRefreshRunnable(this), 20000);
            }
            gprs.adapter.notifyDataSetChanged();
        }

        // Disconnect?
        if (intent.getAction().equals("uk.vallaren.connect.TMDisconnectNotification")) {
            gprs.onBackPressed();
        }

        // GPRS config received
        if (intent.getAction().equals("uk.vallaren.connect.TMGprsConfigNotification")) {
            Iterator it = intent.getExtras().keySet().iterator();
            while (it.hasNext()) {
                // Each key must be a numeric string, since Integer.valueOf throws
                // NumberFormatException otherwise.
                String mId = (String) it.next();
                gprs.edits.put(Integer.valueOf(mId), intent.getExtras().getString(mId));
            }

            gprs.adapter.notifyDataSetChanged();
        }
    }
}
