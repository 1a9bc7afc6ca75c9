/*
 * Records the scale picked on the wheel: on each change the activity gets both the row text and
 * its index, so later code can use either, and the new row is highlighted.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelChangedListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 刻度滚轮数值改变监听
 */
class ScaleChangedListener implements OnWheelChangedListener {
	final SelectScaleActivity activity;

	ScaleChangedListener(SelectScaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) activity.scaleAdapter.getItemText(wheel.getCurrentItem());
		activity.selectedScale = currentText;
		activity.selectedIndex = wheel.getCurrentItem();
		activity.highlightItem(currentText, activity.scaleAdapter);
	}
}
