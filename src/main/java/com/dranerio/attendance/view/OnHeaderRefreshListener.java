/*
 * Receives the view, so the listener can end the refresh with onHeaderRefreshComplete.
 */
package com.dranerio.attendance.view;

/**
 * Told when the list in a PullToRefreshView is pulled down and released.
 */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
