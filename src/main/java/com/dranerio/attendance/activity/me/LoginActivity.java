/*
 * Login screen. Once the account and password are known to be non-empty, they are written into the
 * application-wide AuthParam and TokenStore's service is started, while a local broadcast receiver
 * created in loadData listens for the login state action. The receiver is registered on each login
 * tap and unregistered on destroy; LoginStateReceiver decides what to do with the result.
 * requestLogin runs a LoginTask for a user name. A global layout listener on the root view passes
 * layout changes, together with the bottom layout as anchor, to KeyboardScrollListener, and the
 * back key finishes every activity on the stack.
 */
package com.dranerio.attendance.activity.me;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.service.UserService;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.layout_parent)
    LinearLayout layoutParent;

    @ViewInject(R.id.layout_bottom)
    LinearLayout layoutBottom;

    @ViewInject(R.id.et_account)
    EditText accountEdit;

    @ViewInject(R.id.et_password)
    EditText passwordEdit;

    private BroadcastReceiver loginReceiver;

    private UserService apiClient;
    private void addKeyboardListener(View view, final View anchorView) {
        // KeyboardScrollListener receives every global layout change of the observed view, along
        // with the anchor view; the listener is never removed in this class.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardScrollListener(this,view,anchorView));
    }

    /**
     * 请求登录
     */
    void requestLogin(String userName) {
        // Not called within this class; it starts a new LoginTask with the shared client for the
        // given user name.
        new LoginTask(this, getApiClient(), userName).execute(new Void[0]);
    }

    final void unregisterLoginReceiver() {
        // The receiver is null until loadData runs, hence the guard.
        // LocalBroadcastManager.getInstance returns the same instance in the process whether it is
        // given this activity or the application, so this matches the registration in clickLogin.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    loginReceiver);
        }
    }



    @Override
    public void setupLayout() {
        this.setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        addKeyboardListener(layoutParent, layoutBottom);
    }

    @Override
    public void loadData() {
        // Created here but registered only when a login is attempted, so no state broadcasts are
        // received before the login button is pressed.
        loginReceiver = new LoginStateReceiver(this);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forget_pwd)
    public void clickForgetPwd(View v) {
        Intent intent = new Intent(this,BackPasswrodActivity.class);
        startActivity(intent);
    }

    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    public void clickLogin(View v) {
        // Both fields are trimmed, so whitespace-only input counts as empty and leading or
        // trailing spaces are never stored.
        String userName = accountEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, R.string.hint_attendance_account, Toast.LENGTH_SHORT)
                    .show();
            accountEdit.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.hint_password, Toast.LENGTH_SHORT).show();
            passwordEdit.requestFocus();
        } else {
            // The credentials are stored on the application's shared AuthParam instance instead of
            // being passed to TokenStore directly.
            AuthParam authParam = ((AttendApplication) getApplication())
                    .getAuthParam();
            authParam.setUserName(userName);
            authParam.setPassword(pwd);
            super.showProgress("正在登录...");
            IntentFilter filter = new IntentFilter();
            // The receiver is registered before the service starts, so it is already listening
            // when the service runs; each tap registers the same receiver again.
            filter.addAction("com.dranerio.attendance.login.state.action");
            LocalBroadcastManager.getInstance(this.getApplication())
                    .registerReceiver(loginReceiver, filter);
            TokenStore.getInstance().startService();
        }
    }

    /**
     * 立即注册
     */
    @OnClick(R.id.tv_register)
    public void clickRegister(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        this.startActivity(intent);
    }

    public UserService getApiClient() {
        if (apiClient == null) {
            apiClient = new UserService(this.getApplicationContext());
        }
        return apiClient;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy keeps the receiver from outliving the activity.
        unregisterLoginReceiver();
    }

    /**
     * 重写监听Back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Back is consumed here: every activity on the stack is finished and true is returned, so
        // the default back handling never runs; other keys go to BaseActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 关闭activity栈
            ActivityStack.getInstance().finishAll();
            System.gc();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
