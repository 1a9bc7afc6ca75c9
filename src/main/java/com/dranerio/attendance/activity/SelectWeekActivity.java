/*
 * Shows a page whose content is a dialog of weekday check boxes from R.array.week, with none
 * ticked at the start. Ticks go to WeekCheckedListener and the two buttons go to
 * WeekConfirmListener and WeekCancelListener, each given this activity.
 */
package com.dranerio.attendance.activity;

import android.app.AlertDialog;

import com.dranerio.attendance.R;

/**
 * 
 * @description: 星期多选页面; the weekdays are chosen in a dialog, and either button closes the
 *               page.
 */
public class SelectWeekActivity extends BaseActivity {

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_select_week);
	}

	@Override
	public void initViews() {
	}

	@Override
	public void loadData() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("选择项");
		builder.setMultiChoiceItems(getResources().getStringArray(R.array.week), null,
				new WeekCheckedListener(this));
		builder.setPositiveButton(R.string.ok, new WeekConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, new WeekCancelListener(this));
		AlertDialog dialog = builder.create();
		// Back presses and outside taps cannot close the dialog, so the page is left only through
		// one of its buttons.
		dialog.setCancelable(false);
		dialog.show();
	}
}
