/*
 * Highlights the scale row the wheel settles on once scrolling ends; the start of scrolling is
 * ignored, and the selected scale and index are stored by the changed listener instead.
 */
package com.dranerio.attendance.activity;

import com.dranerio.attendance.wheel.widget.views.OnWheelScrollListener;
import com.dranerio.attendance.wheel.widget.views.WheelView;

/**
 * 
 * @description: 刻度滚轮滚动监听
 */
class ScaleScrollListener implements OnWheelScrollListener {
	final SelectScaleActivity activity;

	ScaleScrollListener(SelectScaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		String currentText = (String) activity.scaleAdapter.getItemText(wheel.getCurrentItem());
		activity.highlightItem(currentText, activity.scaleAdapter);
	}
}
