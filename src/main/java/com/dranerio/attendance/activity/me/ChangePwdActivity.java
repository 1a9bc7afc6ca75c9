/*
 * Change-password screen that checks the old, new and confirmation fields in order and, if all
 * pass, sends a ChangePasswordRequest through a separate task. The request carries the current
 * user's company and user IDs from BaseActivity. The UserService is created once per activity, on
 * first use.
 */
package com.dranerio.attendance.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.ChangePasswordRequest;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {

    @ViewInject(R.id.et_old_pwd)
    EditText oldPwdEdit;

    @ViewInject(R.id.et_new_pwd)
    EditText newPwdEdit;

    @ViewInject(R.id.et_confirm_pwd)
    EditText confirmPwdEdit;

    private UserService apiClient;

    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_change_password);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_password_change);
    }

    @Override
    public void loadData() {
    }

    /**
     * 确定
     */
    @OnClick(R.id.btn_ok)
    public void clickOk(View v) {
        // 原始密码
        String oldPwd = oldPwdEdit.getText().toString();
        // Each check returns after its toast, so only the first problem in screen order is
        // reported; unlike the forgot-password screen, no length limit is checked here.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(this, "请输入原始密码");
            return;
        }

        // 新密码
        String newPwd = newPwdEdit.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(this, "请输入新密码");
            return;
        }

        // 确认密码
        String confirmPwd = confirmPwdEdit.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(this, "请输入确认密码");
            return;
        } else {
            // The comparison is exact and case-sensitive, and the fields are not trimmed, so a
            // trailing space in one field counts as a mismatch.
            if (!newPwd.equals(confirmPwd)) {
                ToastUtil.show(this, "新密码和确认密码不一致");
                return;
            }
        }
        ChangePasswordRequest req = new ChangePasswordRequest();
        // 设置企业ID
        req.setCompanyId(super.getCurrentUser().getCompanyId());
        // 设置用户ID
        req.setUserId(super.getCurrentUser().getUserId());
        // 设置原始密码
        req.setOldPassword(oldPwd);
        // 设置新密码
        req.setNewPassword(newPwd);

        // Each tap creates a new task, which is given this activity and the shared client.
        new ChangePasswordTask(this, getApiClient(), req)
                .execute(new Void[0]);
    }

    public UserService getApiClient() {
        // Built with the application context on first use and reused afterwards.
        if (apiClient == null) {
            apiClient = new UserService(this.getApplicationContext());
        }
        return apiClient;
    }

}
