/*
 * Turns the repeat choice of AlarmClockAddActivity into its reportDays list, using the day numbers
 * 0 to 6 that WeekdayChoiceListener also produces. Positions 0 to 2 replace the list outright,
 * while position 3 opens the picker instead.
 */
package com.dranerio.attendance.activity.daily;

import android.view.View;
import android.widget.AdapterView;

class RepeatItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final AlarmClockAddActivity activity;

    RepeatItemSelectedListener(AlarmClockAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        switch (position) {
        // No repeat: the day list is emptied.
        case 0:
            activity.reportDays.clear();
            break;
        // Adds 0 through 6, all seven days.
        case 1:
            activity.reportDays.clear();
            for (int i = 0; i < 7; i++) {
                activity.reportDays.add(i);
            }
            break;
        // Adds 1 through 5 only, leaving out 0 and 6.
        case 2:
            activity.reportDays.clear();
            for (int i = 1; i < 6; i++) {
                activity.reportDays.add(i);
            }
            break;
        case 3:
            // reportDays is not cleared here, so whatever days it holds stay in place when the
            // dialog opens.
            activity.showRepeatDialog();
            break;
        default:
            break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
