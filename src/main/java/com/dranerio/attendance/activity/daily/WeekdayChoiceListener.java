/*
 * Toggles one weekday in AlarmClockAddActivity's reportDays when a row of the multi-choice day
 * picker is tapped.
 */
package com.dranerio.attendance.activity.daily;

import android.content.DialogInterface;

class WeekdayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final AlarmClockAddActivity activity;

    WeekdayChoiceListener(AlarmClockAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Maps picker rows to day numbers with 0 last: row 0 becomes 1, row 5 becomes 6 and row 6
        // wraps to (6+1)%7 = 0.
        Integer day = (which + 1) % 7;
        // Membership, not isChecked, decides the toggle. Because day is an Integer, remove takes
        // the remove(Object) overload and drops that value, not the element at that index.
        if (activity.reportDays.contains(day)) {
            activity.reportDays.remove(day);
        } else {
            activity.reportDays.add(day);
        }
    }
}
