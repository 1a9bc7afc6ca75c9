/*
 * Binds a phone number to an account whose ID is not a phone number, or replaces the number when
 * the ID already is one. initViews uses that same test to switch the labels and show the
 * old-number row. validatePhones repeats the test, so the required fields match what is on screen.
 * Requesting a code sends one to the new number; confirming checks the typed code against smsCode
 * and submits an update request through a UserService created on first use. showBindSuccess shows
 * a dialog that cannot be cancelled, and separate listener classes handle its button and its keys.
 */
package com.dranerio.attendance.activity.me;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.bean.param.UpdateUserRequest;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.util.ValidateUtil;

/**
 * 绑定或更换手机号
 */
public class BindPhoneActivity extends BaseActivity {

    @ViewInject(R.id.layout)
    LinearLayout oldPhoneLayout;

    @ViewInject(R.id.et_old_phone)
    EditText oldPhoneEdit;

    @ViewInject(R.id.tv_new_phone)
    TextView newPhoneTextView;

    @ViewInject(R.id.et_new_phone)
    EditText newPhoneEdit;

    @ViewInject(R.id.et_code)
    EditText codeEdit;

    @ViewInject(R.id.tv_get_code)
    TextView getCodeTextView;

    /**
     * 确定按钮
     */
    @ViewInject(R.id.btn_confirm)
    Button confirmButton;

    /**
     * Cancelled in onDestroy when present; nothing in this class assigns it.
     */
    BindPhoneCountDownTimer countDown;

    private UserService apiClient;

    /**
     * 重置获取验证码按钮
     */
    void resetSendButton(TextView getCodeTextView) {
        // Puts the get-code view back into a clickable resend state.
        getCodeTextView.setBackgroundResource(R.drawable.button_bg_blue);
        getCodeTextView.setText("重新发送");
        getCodeTextView.setEnabled(true);
    }

    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initViews() {
        super.setTopTitle("绑定手机");
        // When the user ID is already a phone number, the old-number row is shown and pre-filled
        // with it, and the screen reads as a replacement; otherwise that row keeps the visibility
        // set in the layout.
        if (ValidateUtil.isPhone(super.getCurrentUser().getUserId())) {
            oldPhoneLayout.setVisibility(View.VISIBLE);
            oldPhoneEdit.setText(getCurrentUser().getUserId());
            newPhoneTextView.setText("新的手机号码");
            newPhoneEdit.setHint("请输入新的手机号码");
            confirmButton.setText("确认更换");
        } else {
            newPhoneTextView.setText("手机号码");
            newPhoneEdit.setHint("请输入手机号码");
            confirmButton.setText("确认绑定");
        }
    }

    /**
     * 检验输入的手机号
     */
    private boolean validatePhones(String oldPhone, String newPhone) {
        // The old-number checks apply only in replace mode, and bind mode ignores the old field;
        // the new number is only checked for emptiness here. Example: when the old field keeps the
        // pre-filled ID and the same number is typed as the new one, the method returns false
        // after the no-change toast.
        if (ValidateUtil.isPhone(super.getCurrentUser().getUserId())) {
            if (TextUtils.isEmpty(oldPhone)) {
                ToastUtil.show(activity, "请输入原始手机号码");
                return false;
            }
            if (TextUtils.isEmpty(newPhone)) {
                ToastUtil.show(activity, "请输入新的手机号码");
                return false;
            }
            if (oldPhone.equals(newPhone)) {
                ToastUtil.show(activity, "原始手机号码和新的手机号码一样,无需更换");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(newPhone)) {
                ToastUtil.show(activity, "请输入手机号码");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取验证码
     */
    String smsCode = null;

    @OnClick(R.id.tv_get_code)
    public void clickGetCode(View v) {
        String oldPhone = oldPhoneEdit.getText().toString();
        String newPhone = newPhoneEdit.getText().toString();
        // The same validation guards both the code request and the confirmation, so both buttons
        // apply the same phone rules.
        if (validatePhones(oldPhone, newPhone)) {
            SendSmsCodeRequest req = new SendSmsCodeRequest();
            // 设置新的手机号码
            req.setPhoneNumber(newPhone);
            new BindPhoneSendCodeTask(this, getApiClient(), req)
                    .execute(new Void[0]);
        }
    }

    /**
     * 更新用户
     */
    @OnClick(R.id.btn_confirm)
    public void clickUpdateCloudUser(View v) {
        // 原始手机号码
        final String oldPhone = oldPhoneEdit.getText().toString();
        // 新的手机号码
        final String newPhone = newPhoneEdit.getText().toString();
        // 验证码
        final String code = codeEdit.getText().toString();

        // 校验手机号
        if (validatePhones(oldPhone, newPhone)) {
            // smsCode must already hold a value equal to the typed code; while it is null, every
            // non-empty code is rejected because equals(null) is false.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(activity, "请输入验证码");
                return;
            } else {
                if (!code.equals(smsCode)) {
                    ToastUtil.show(activity, "非法验证码");
                    return;
                }
            }

            UpdateUserRequest req = new UpdateUserRequest();
            // The current user ID identifies the account, and the new phone number is sent as the
            // account value.
            req.setUserId(super.getCurrentUser().getUserId());
            req.setAccount(newPhone);
            req.setCode(code);
            new BindPhoneUpdateTask(this, getApiClient(), req).execute(new Void[0]);
        }
    }

    public UserService getApiClient() {
        // Created once with the application context and reused for later requests.
        if (apiClient == null) {
            apiClient = new UserService(this.getApplicationContext());
        }
        return apiClient;
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel is called only if a timer exists.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /*bangding dialog*/
    final void showBindSuccess(){
        // Builds the dialog on the activity reference held by BaseActivity.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage("手机绑定成功,下次登录请使用手机号");
        alert.setTitle("温馨提示");
        alert.setPositiveButton(R.string.ok,new BindPhoneDialogListener(this));
        AlertDialog dialog = alert.create();
        // With setCancelable(false), neither a touch outside the dialog nor the back key dismisses
        // it, so the positive button is the way out.
        dialog.setCancelable(false);
        // The key listener receives key events while the dialog is open.
        dialog.setOnKeyListener(new BindPhoneKeyListener(this));
        dialog.show();
    }


}
