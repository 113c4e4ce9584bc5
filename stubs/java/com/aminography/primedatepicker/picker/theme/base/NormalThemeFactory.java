// Stand-in for PrimeDatePicker / PrimeCalendar (com.aminography), which no registry here serves.
// Written from this app's own calls (activity/LiveScoresActivity): only the members it uses; the
// picking is handed on to the platform's DatePickerDialog.
package com.aminography.primedatepicker.picker.theme.base;

import android.util.SparseIntArray;

/**
 * The looks of the picker, given by the app's subclasses. The platform dialog that stands in for
 * the picker takes its light or dark style from the subclass and its button colours from
 * getActionBarPositiveTextColor and getActionBarNegativeTextColor; the rest belong to the
 * original picker's own views and are not used here.
 */
public abstract class NormalThemeFactory {

    public abstract String getTypefacePath();

    public abstract int getGotoViewBackgroundColor();

    public abstract int getGotoViewTextColor();

    public abstract int getActionBarNegativeTextColor();

    public abstract int getActionBarTodayTextColor();

    public abstract int getActionBarPositiveTextColor();

    public abstract SparseIntArray getCalendarViewWeekLabelTextColors();

    public abstract int getCalendarViewTodayLabelTextColor();

    public abstract int getCalendarViewPickedDayBackgroundColor();

    public abstract boolean getCalendarViewShowAdjacentMonthDays();
}
