package uk.vallaren.connect.messenger.activity;

import android.widget.CompoundButton;

import app.ble.LogEntry;

/**
 * Writes the checkbox state straight into the LogEntry stored as the view's tag, so the tag must
 * be set before the listener can fire.
 */
class LogCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final LogListAdapter adapter;

    LogCheckedListener(LogListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        ((LogEntry)button.getTag()).setEnabled(checked);
    }
}
