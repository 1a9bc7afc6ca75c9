/*
 * Account-management screen that marks the current user as verified or unverified and opens the
 * phone verification and password change screens. initViews picks the label by whether the current
 * user's ID passes ValidateUtil.isPhone. The two clickable rows only start the next activity and
 * expect no result back.
 */
package com.dranerio.attendance.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.util.ValidateUtil;

/**
 * 账号管理
 */
public class AccountSafeActivity extends BaseActivity {

    @ViewInject(R.id.tv_auth_state)
    TextView authStateText;

    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_account_safe);
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_account_safe);

        // The user ID itself is treated as the phone number, so any ID that fails the phone check
        // shows the unverified text.
        if (ValidateUtil.isPhone(super.getCurrentUser().getUserId())) {
            authStateText.setText("已认证");
        } else {
            authStateText.setText("未认证");
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * 手机认证
     */
    @OnClick(R.id.rl_auth)
    public void clickAuth(View v) {
        Intent intent = new Intent(this, PhoneAuthActivity.class);
        this.startActivity(intent);
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.rl_change_pwd)
    public void clickChangePwd(View v) {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        this.startActivity(intent);
    }

}
