/*
 * Forwards calendar day selections to Logz, turning the calendar's zero-based month into a
 * one-based one, so January arrives as month 1.
 */
package uk.vallaren.connect.messenger.activity;

import android.widget.CalendarView;

class LogzDateChangeListener implements CalendarView.OnDateChangeListener {

    final Logz logz;

    LogzDateChangeListener(Logz logz) {
        this.logz = logz;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month,
                                    int day) {
        logz.selectDate(year, month + 1, day);
    }
}
