// Stand-in for PrimeDatePicker / PrimeCalendar (com.aminography), which no registry here serves.
// Written from this app's own calls (activity/LiveScoresActivity): only the members it uses; the
// picking is handed on to the platform's DatePickerDialog.
package com.aminography.primecalendar.civil;

import com.aminography.primecalendar.PrimeCalendar;

import java.util.GregorianCalendar;

/** The Gregorian calendar in the default time zone, at the current time when made. */
public class CivilCalendar extends PrimeCalendar {

    public CivilCalendar() {
        super(new GregorianCalendar());
    }
}
