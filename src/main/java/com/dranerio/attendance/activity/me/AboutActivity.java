/*
 * Shows a static about screen: BaseActivity's setup hooks set the layout and the title resource,
 * and no data is loaded and no clicks are handled.
 */
package com.dranerio.attendance.activity.me;

import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_about);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // 设置标题
        super.setTopTitleRes(R.string.text_about);
    }

    @Override
    public void loadData() {
    }

}
