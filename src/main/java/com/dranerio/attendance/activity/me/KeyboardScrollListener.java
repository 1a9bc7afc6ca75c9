package com.dranerio.attendance.activity.me;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs on every layout pass, so it scrolls for the keyboard and also restores the scroll once the
 * keyboard closes.
 */
class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoginActivity activity;
    
    private final View scrollView;
    private final View anchorView;

    // 软键盘显示时将视图滚动到指定位置
    KeyboardScrollListener(LoginActivity activity, View scrollView, View anchorView) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        // visibleFrame will be populated with the coordinates of your view that area
        // still visible.
        scrollView.getWindowVisibleDisplayFrame(visibleFrame);
        // Height of the root view below the visible frame; e.g. root 1920 with visible bottom 1200
        // gives 720.
        int heightDiff = scrollView.getRootView().getHeight() - (visibleFrame.bottom);
        if (heightDiff > 100) { // if more than 100 pixels, the soft keyboard is probably shown
            int[] loc = new int[2];
            anchorView.getLocationInWindow(loc);
            // Scroll just enough that the anchor's bottom meets the visible bottom; e.g. top 1100,
            // height 150, bottom 1200 gives 50 more than the current scroll, which the anchor's
            // place in the window already reflects.
            int scrollY = scrollView.getScrollY() + (loc[1] + anchorView.getHeight()) - visibleFrame.bottom;
            // 将锚点视图滚动到可见区域底部
            scrollView.scrollTo(0, scrollY);
        } else {
            // 将滚动区域还原
            scrollView.scrollTo(0, 0);
        }
    }

}
