/*
 * Reacts to a login-state broadcast for the login screen. It unregisters itself first, so each
 * registration handles a single broadcast. It then reads an int "type" and a ClientToken "data"
 * extra. Type 1 saves the application's AuthParam as the account and asks the activity to log in
 * with its user name. Type 2 stops the token service, hides progress and shows an error toast.
 */
package com.dranerio.attendance.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.util.AccountUtil;
import com.dranerio.attendance.util.ToastUtil;

class LoginStateReceiver extends BroadcastReceiver {

    final LoginActivity activity;

    LoginStateReceiver(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.unregisterLoginReceiver();
        // A missing type reads as 0, which goes to default, so nothing happens beyond the
        // unregistering.
        int type = intent.getIntExtra("type", 0);
        ClientToken token = (ClientToken) intent
                .getSerializableExtra("data");
        switch (type) {
        case 1:
            AuthParam authParam = ((AttendApplication) activity
                    .getApplication()).getAuthParam();
            AccountUtil.saveAccount(activity.getApplicationContext(),
                    authParam);
            // 登录服务器
            activity.requestLogin(authParam.getUserName());
            break;
        case 2:
            TokenStore.getInstance().stopService();
            activity.dismissProgress();
            // A token code of 400 is shown as a wrong account or password, and any other code as a
            // plain login failure.
            if (token.getCode() == 400) {
                ToastUtil.show(activity.activity, "账号或密码错误");
            } else {
                ToastUtil.show(activity.activity, "登录失败");
            }
        default:
            break;
        }
    }

}
