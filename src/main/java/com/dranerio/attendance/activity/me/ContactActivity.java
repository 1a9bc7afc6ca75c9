/*
 * Contact screen with two rows that hand off to other apps: one opens a fixed web address with
 * ACTION_VIEW, and the other opens the dialer with a fixed number.
 */
package com.dranerio.attendance.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity {
    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_contact);
    }

    @Override
    public void initViews() {
        super.setTopTitle("联系我们");
    }

    @Override
    public void loadData() {
    }

    /**
     * 点击进入网址
     */
    @OnClick(R.id.rl_browse)
    public void clickBrowse(View v) {
        Uri uri = Uri.parse("http://www.attendance.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.startActivity(intent);
    }

    /**
     * 点击进入拨号页面
     */
    @OnClick(R.id.rl_call)
    public void clickCall(View v) {
        Uri uri = Uri.parse("tel:4000000000");
        // ACTION_DIAL only fills the number into the dialer and does not place the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        this.startActivity(intent);
    }

}
