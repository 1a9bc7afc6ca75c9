/*
 * Closes the ActivityRule's progress dialog once a page reports full load progress.
 */
package com.dranerio.attendance.activity.daily;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final ActivityRule rule;

    ProgressWebChromeClient(ActivityRule rule) {
        this.rule = rule;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only the value 100 dismisses; every lower progress report is passed to super with no
        // other effect.
        if (newProgress == 100) {
            rule.dismissProgress();
        }
        super.onProgressChanged(view, newProgress);
    }
}
