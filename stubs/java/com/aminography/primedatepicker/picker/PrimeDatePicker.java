// Stand-in for PrimeDatePicker / PrimeCalendar (com.aminography), which no registry here serves.
// Written from this app's own calls (activity/LiveScoresActivity): only the members it uses; the
// picking is handed on to the platform's DatePickerDialog.
package com.aminography.primedatepicker.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.civil.CivilCalendar;
import com.aminography.primedatepicker.picker.callback.SingleDayPickCallback;
import com.aminography.primedatepicker.picker.theme.DarkThemeFactory;
import com.aminography.primedatepicker.picker.theme.base.NormalThemeFactory;

import java.util.Calendar;

/**
 * A single-day picker shown with show(fragmentManager, tag): the platform's DatePickerDialog,
 * opened on the initially picked day (else on the calendar it was made with), limited to the
 * min and max dates, starting weeks on the given day. The picked day (at midnight) goes to the
 * day pick callback. The dates are kept in the fragment arguments; the callback and theme are not
 * kept when the fragment is recreated.
 */
public class PrimeDatePicker extends DialogFragment {

    private static final String ARG_DAY = "primeDatePicker.day";
    private static final String ARG_MIN = "primeDatePicker.min";
    private static final String ARG_MAX = "primeDatePicker.max";
    private static final String ARG_FIRST_DAY_OF_WEEK = "primeDatePicker.firstDayOfWeek";

    private SingleDayPickCallback mDayPickCallback;
    private NormalThemeFactory mThemeFactory;

    public static Builder bottomSheetWith(PrimeCalendar initialDateCalendar) {
        return new Builder(initialDateCalendar);
    }

    public void setDayPickCallback(SingleDayPickCallback callback) {
        mDayPickCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(args.getLong(ARG_DAY));
        // The library's theme factory styles the whole picker. Here it only picks a dark or light
        // platform dialog theme and colours the two buttons, and 0 leaves the context's own dialog
        // theme.
        int themeResId = mThemeFactory == null ? 0 : mThemeFactory instanceof DarkThemeFactory
                ? android.R.style.Theme_Material_Dialog : android.R.style.Theme_Material_Light_Dialog;
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), themeResId,
                (view, year, month, dayOfMonth) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(year, month, dayOfMonth);
                    CivilCalendar singleDay = new CivilCalendar();
                    singleDay.setTimeInMillis(picked.getTimeInMillis());
                    if (mDayPickCallback != null) mDayPickCallback.onSingleDayPicked(singleDay);
                },
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        if (args.containsKey(ARG_MIN)) dialog.getDatePicker().setMinDate(args.getLong(ARG_MIN));
        if (args.containsKey(ARG_MAX)) dialog.getDatePicker().setMaxDate(args.getLong(ARG_MAX));
        dialog.getDatePicker().setFirstDayOfWeek(args.getInt(ARG_FIRST_DAY_OF_WEEK));
        if (mThemeFactory != null) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeFactory.getActionBarPositiveTextColor());
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mThemeFactory.getActionBarNegativeTextColor());
            });
        }
        return dialog;
    }

    /** Collects the settings of a picker; build() makes it. */
    public static class Builder {

        private final Bundle mArgs = new Bundle();
        private NormalThemeFactory mThemeFactory;

        Builder(PrimeCalendar initialDateCalendar) {
            mArgs.putLong(ARG_DAY, initialDateCalendar.getTimeInMillis());
            mArgs.putInt(ARG_FIRST_DAY_OF_WEEK, Calendar.getInstance().getFirstDayOfWeek());
        }

        /** One day is picked (the only kind this stand-in has). */
        public Builder pickSingleDay() {
            return this;
        }

        public Builder initiallyPickedSingleDay(PrimeCalendar day) {
            mArgs.putLong(ARG_DAY, day.getTimeInMillis());
            return this;
        }

        public Builder minPossibleDate(PrimeCalendar min) {
            mArgs.putLong(ARG_MIN, min.getTimeInMillis());
            return this;
        }

        public Builder maxPossibleDate(PrimeCalendar max) {
            mArgs.putLong(ARG_MAX, max.getTimeInMillis());
            return this;
        }

        /** A java.util.Calendar day constant, e.g. Calendar.MONDAY. */
        public Builder firstDayOfWeek(int firstDayOfWeek) {
            mArgs.putInt(ARG_FIRST_DAY_OF_WEEK, firstDayOfWeek);
            return this;
        }

        public Builder applyTheme(NormalThemeFactory themeFactory) {
            mThemeFactory = themeFactory;
            return this;
        }

        public PrimeDatePicker build() {
            PrimeDatePicker picker = new PrimeDatePicker();
            picker.setArguments(new Bundle(mArgs));
            picker.mThemeFactory = mThemeFactory;
            return picker;
        }
    }
}
