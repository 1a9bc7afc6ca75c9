/*
 * Shows whether the current user's ID is a phone number and offers to bind one or replace it.
 * initViews picks the image, the prompt, the button text and the phone's visibility from
 * ValidateUtil.isPhone. The button opens BindPhoneActivity for a result, and a RESULT_OK return
 * runs initViews again to refresh the screen.
 */
package com.dranerio.attendance.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.util.ValidateUtil;

/**
 * 手机号认证
 */
public class PhoneAuthActivity extends BaseActivity {

    @ViewInject(R.id.img)
    ImageView authStateImage;

    @ViewInject(R.id.tv_phone)
    TextView phoneText;

    @ViewInject(R.id.tv_prompt)
    TextView promptText;

    @ViewInject(R.id.btn_replace)
    Button replaceButton;

    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_phone_auth);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_phone_authentication);

        // 设置手机号
        phoneText.setText(super.getCurrentUser().getUserId());

        if (ValidateUtil.isPhone(super.getCurrentUser().getUserId())) {
            authStateImage.setImageResource(R.drawable.bg_auth);

            phoneText.setVisibility(View.VISIBLE);

            promptText.setText("如果您的手机号不用了,请来这里及时更换手机号!");
            replaceButton.setText("更换手机号码");
        } else {
            authStateImage.setImageResource(R.drawable.bg_not_auth);

            promptText.setText("您还没有认证手机号,请来这里及时更换手机号!");
            replaceButton.setText("绑定手机号码");

            phoneText.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * 打开绑定画面
     */
    @OnClick(R.id.btn_replace)
    public void clickBinding(View v) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // Request code 100 is not checked in onActivityResult, so any result of RESULT_OK triggers
        // the refresh.
        this.startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Running initViews again reads getCurrentUser anew, so the screen changes only if the
        // current user has already been updated by then.
        if (resultCode == RESULT_OK) {
            this.initViews();
        }
    }

}
