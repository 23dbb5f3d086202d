/*
 * Shows an expandable list built by TrackerExpandableAdapter, and on create asks the device for
 * its watch-state and context parameters. The overridden refreshList and goBack redraw that list
 * or leave the screen.
 */
package uk.vallaren.connect.messenger.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import base.BaseTrackerActivity;
import app.device.AirborneParams;
import app.device.r7.GenericDeviceParameter;

public class TrackerContext extends BaseTrackerActivity
{

    ExpandableListView deviceList;
    TrackerExpandableAdapter adapter;
    /**
     * Fixed group positions: 0 for tracking and 1 for watch-me.
     */
    int trackingGroup;
    int watchMeGroup;

    public TrackerContext()
    {
        trackingGroup = 0;
        watchMeGroup = 1;
    }

    @Override
    protected void goBack()
    {
        onBackPressed();
    }

    @Override
    protected void refreshList()
    {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2131296289);
        deviceList = (ExpandableListView)findViewById(2131165280);
        adapter = new TrackerExpandableAdapter(this);
        deviceList.setAdapter(adapter);
        // The same adapter supplies the rows and handles child clicks.
        deviceList.setOnChildClickListener(adapter);
        // Passing null removes the default expand indicator from the group rows.
        deviceList.setGroupIndicator(null);
        AirborneParams airborneparams = (AirborneParams)connection.getCapabilities();
        // Without airborne parameters there is nothing to request, so the screen closes straight
        // away.
        if (airborneparams != null)
        {
            airborneparams.requestParameter(GenericDeviceParameter.R7GenericDeviceParameterWatchState);
            airborneparams.requestParameter(GenericDeviceParameter.R7GenericDeviceParameterContext);
            return;
        } else
        {
            onBackPressed();
            return;
        }
    }
}
