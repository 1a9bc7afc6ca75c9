/*
 * Routes link loads inside a WebView: a link to an .apk file goes to the system as an ACTION_VIEW
 * intent through the ActivityRule, and any other link loads in the same view.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ApkDownloadWebViewClient extends WebViewClient {
    final ActivityRule rule;

    ApkDownloadWebViewClient(ActivityRule rule) {
        this.rule = rule;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match is case-sensitive, so a link ending in ".APK" loads in the WebView instead.
        if (url.endsWith(".apk")) {
            rule.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            view.loadUrl(url);
        }
        // Returning true in both branches tells the WebView the URL was handled here.
        return true;
    }
}
