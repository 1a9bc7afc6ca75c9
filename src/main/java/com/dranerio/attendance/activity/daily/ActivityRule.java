/*
 * Shows the activity rules page for the signed-in user inside a WebView, with the title and a
 * loading indicator set before the page request starts.
 */
package com.dranerio.attendance.activity.daily;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

public class ActivityRule extends BaseActivity {

    @ViewInject(R.id.webview)
    WebView webView;

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_rule);
    }

    @Override
    public void initViews() {
        super.setTopTitle("活动规则");
        super.showProgress("正在加载...");
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Wide viewport with overview mode lays the page out at its own width and then shrinks it
        // to fit the screen, while the zoom settings let the user zoom back in.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The current user's row id is appended to the path, so each user gets a page of their
        // own.
        this.webView.loadUrl("http://wx.company.example/Activity/Integral/Rule/" + super.getCurrentUser().getUserRowId());
        this.webView.setWebViewClient(new ApkDownloadWebViewClient(this));
    }

    @Override
    public void loadData() {

    }


}
