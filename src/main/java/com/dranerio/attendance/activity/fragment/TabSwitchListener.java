/*
 * The host activity of MainTabFragment implements this callback; it receives the selected tab's
 * title, which is used as the tab id, on each tab change.
 */
package com.dranerio.attendance.activity.fragment;

public interface TabSwitchListener {
    void onTabSelected(String tabId);
}
