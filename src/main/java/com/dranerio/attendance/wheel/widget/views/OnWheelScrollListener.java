package com.dranerio.attendance.wheel.widget.views;

/**
 * Told when a drag or fling on a WheelView starts moving its items and when it ends.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
