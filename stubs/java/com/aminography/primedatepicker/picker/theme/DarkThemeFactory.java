// Stand-in for PrimeDatePicker / PrimeCalendar (com.aminography), which no registry here serves.
// Written from this app's own calls (activity/LiveScoresActivity): only the members it uses; the
// picking is handed on to the platform's DatePickerDialog.
package com.aminography.primedatepicker.picker.theme;

import com.aminography.primedatepicker.picker.theme.base.NormalThemeFactory;

/** A picker on a dark background. */
public abstract class DarkThemeFactory extends NormalThemeFactory {
}
