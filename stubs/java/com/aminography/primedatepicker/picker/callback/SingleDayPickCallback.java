// Stand-in for PrimeDatePicker / PrimeCalendar (com.aminography), which no registry here serves.
// Written from this app's own calls (activity/LiveScoresActivity): only the members it uses; the
// picking is handed on to the platform's DatePickerDialog.
package com.aminography.primedatepicker.picker.callback;

import com.aminography.primecalendar.PrimeCalendar;

/** Told the day the user picked. */
public interface SingleDayPickCallback {

    void onSingleDayPicked(PrimeCalendar singleDay);
}
