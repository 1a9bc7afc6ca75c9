/*
 * Receives the view, so the listener can end the load with onFooterRefreshComplete.
 */
package com.dranerio.attendance.view;

/**
 * Told when the list in a PullToRefreshView is pulled up past its end and released.
 */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
