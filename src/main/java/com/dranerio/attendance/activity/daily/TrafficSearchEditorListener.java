/*
 * Starts a TrafficActivity search from the keyboard's search or unspecified editor action.
 */
package com.dranerio.attendance.activity.daily;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TrafficSearchEditorListener implements TextView.OnEditorActionListener {
    final TrafficActivity activity;

    TrafficSearchEditorListener(TrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // The search result is returned as is, so search decides whether the action counts as
            // handled.
            return activity.search();
        }
        // Any other editor action is consumed as well.
        return true;
    }
}
