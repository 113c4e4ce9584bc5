// Stand-in for PrimeDatePicker / PrimeCalendar (com.aminography), which no registry here serves.
// Written from this app's own calls (activity/LiveScoresActivity): only the members it uses; the
// picking is handed on to the platform's DatePickerDialog.
package com.aminography.primecalendar;

import java.util.Calendar;
import java.util.Date;

/** A calendar date and time, read and set as a Date or in milliseconds. */
public abstract class PrimeCalendar {

    private final Calendar mCalendar;

    protected PrimeCalendar(Calendar calendar) {
        mCalendar = calendar;
    }

    public long getTimeInMillis() {
        return mCalendar.getTimeInMillis();
    }

    public void setTimeInMillis(long millis) {
        mCalendar.setTimeInMillis(millis);
    }

    public Date getTime() {
        return mCalendar.getTime();
    }

    public void setTime(Date date) {
        mCalendar.setTime(date);
    }
}
