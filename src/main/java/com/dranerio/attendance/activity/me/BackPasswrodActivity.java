/*
 * Forgot-password screen: the user asks for an SMS code for a phone number, then sends that code
 * with a new password to reset it. The click handlers check the input, build a request bean and
 * pass it, with a UserService created on first use, to a separate task started through execute.
 * The typed code must match smsCode, which this class never sets itself. countDown is only
 * cancelled here, when the screen is destroyed.
 */
package com.dranerio.attendance.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.ResetPasswordRequest;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.util.ValidateUtil;

/**
 * 忘记密码
 */
public class BackPasswrodActivity extends BaseActivity {

    @ViewInject(R.id.et_phone)
    EditText phoneEdit;

    @ViewInject(R.id.tv_get_code)
    TextView codeTextView;

    @ViewInject(R.id.et_code)
    EditText codeEdit;

    @ViewInject(R.id.et_new_pwd)
    EditText newPwdEdit;

    @ViewInject(R.id.et_confirm_pwd)
    EditText confirmPwdEdit;

    /**
     * Cancelled in onDestroy if present; nothing in this class assigns it.
     */
    BackPasswordCountDownTimer countDown;

    private UserService apiClient;

    /**
     * 重置获取验证码按钮
     */
    void resetSendButton(TextView getCodeTextView) {
        // Returns the get-code view to a clickable state with the blue background and the resend
        // label.
        getCodeTextView.setBackgroundResource(R.drawable.button_bg_blue);
        getCodeTextView.setText("重新发送");
        getCodeTextView.setEnabled(true);
    }

    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_back_passwrod);
    }

    @Override
    public void initViews() {
        super.setTopTitle("忘记密码");
    }

    @Override
    public void loadData() {
    }

    /**
     * 获取验证码
     */
    String smsCode = null;

    @OnClick(R.id.tv_get_code)
    public void clickGetCode(View v) {
        String phone = phoneEdit.getText().toString();
        // Emptiness is checked before format, so an empty field gets its own message; only a
        // number that passes ValidateUtil.isPhone sends a request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入手机号");
        } else if (!ValidateUtil.isPhone(phone)) {
            ToastUtil.show(this, "请输入正确的手机号");
        } else {
            SendSmsCodeRequest req = new SendSmsCodeRequest();
            req.setPhoneNumber(phone);
            // Each tap creates a new task instance; the empty Void array supplies no parameters.
            new BackPasswordSendCodeTask(this, getApiClient(), req)
                    .execute(new Void[0]);
        }
    }

    /*
     * 确定
    */
    @OnClick(R.id.btn_ok)
    public void clickOK(View v) {
        // 手机号
        final String phone = phoneEdit.getText().toString();
        // The checks run in screen order and each failure returns after one toast, so only the
        // first problem is reported.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity, "请输入手机号码");
            return;
        }
        // 获取验证码
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(activity, "请获取验证码");
            return;
        }
        // 验证码
        final String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(activity, "请输入短信验证码");
            return;
        } else {
            // The typed code must equal smsCode exactly, so surrounding whitespace fails; the
            // earlier check already guarantees smsCode is non-empty here.
            if (!code.equals(smsCode)) {
                ToastUtil.show(activity, "非法短信验证码");
                return;
            }
        }
        // 新密码
        final String newPwd = newPwdEdit.getText().toString();
        // Accepts 6 to 100 characters inclusive, and the empty then-branch is the passing case: a
        // 5-character password falls to the else branch, while a 6-character one passes.
        if (!(TextUtils.isEmpty(newPwd)) && (newPwd.length() >= 6)
                && (newPwd.length() <= 100)) {
        } else {
            ToastUtil.show(activity, "请输入新密码,长度为6~100位");
            return;
        }

        // 确认密码
        final String confirmPwd = confirmPwdEdit.getText().toString();
        // An empty confirmation gets the same length message as the new password field.
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(activity, "请输入新密码,长度为6~100位");
            return;
        } else {
            if (!newPwd.equals(confirmPwd)) {
                ToastUtil.show(activity, "新密码与确认密码不一致");
                return;
            }
        }

        // The phone number serves as the account, and the code checked above is sent along with
        // the new password.
        ResetPasswordRequest req = new ResetPasswordRequest();
        req.setAccount(phone);
        req.setCode(code);
        req.setPassword(newPwd);
        new BackPasswordResetTask(this, getApiClient(), req).execute(new Void[0]);
    }

    public UserService getApiClient() {
        // Created once on first use and reused afterwards; it is given the application context
        // rather than this activity.
        if (apiClient == null) {
            apiClient = new UserService(this.getApplicationContext());
        }
        return apiClient;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may never have been created, so cancel is called only on one that exists.
        if (countDown != null) {
            countDown.cancel();
        }
    }

}
