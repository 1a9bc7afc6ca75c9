/*
 * Shows the invite-colleagues screen: BaseActivity's hooks set the layout and the title resource,
 * and no data is loaded and no clicks are handled.
 */
package com.dranerio.attendance.activity.me;

import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;

/**
 * 邀请同事
 */
public class InviteActivity extends BaseActivity {
    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_invite);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // 设置标题
        super.setTopTitleRes(R.string.text_invite);
    }

    @Override
    public void loadData() {
    }

}
