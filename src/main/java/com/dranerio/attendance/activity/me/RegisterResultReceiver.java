/*
 * Handles the login-state broadcast that follows the automatic login after registration. It
 * unregisters itself and hides progress before reading the int "type" extra. Type 1 saves the
 * application's AuthParam, which RegisterTask filled with the new credentials, then opens
 * MainActivity and finishes the register screen. Type 2 means the account was created but the
 * login did not succeed. It says so, clears both tokens, stops the token service, opens
 * LoginActivity and empties the stored CloudUser table.
 */
package com.dranerio.attendance.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.exception.DbException;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.activity.MainActivity;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.AccountUtil;
import com.dranerio.attendance.util.ToastUtil;

class RegisterResultReceiver extends BroadcastReceiver {

    final RegisterActivity activity;

    RegisterResultReceiver(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.unregisterLoginReceiver();
        activity.dismissProgress();
        AuthParam authParam = ((AttendApplication) activity
                .getApplication()).getAuthParam();
        int type = intent.getIntExtra("type", 0);
        switch (type) {
        case 1: // 登录成功,保存用户名与密码
            AccountUtil.saveAccount(
                    activity.getApplicationContext(), authParam);
            activity.startActivity(new Intent(activity.activity,
                    MainActivity.class));
            ActivityStack.getInstance().finishActivity(activity.activity);
            break;
        case 2: // 登录失败
            // The toast reports success because the account now exists; from here the user logs in
            // by hand.
            ToastUtil.show(activity.activity, "注册成功,请登录进入");
            TokenStore.getInstance().setClientToken(null);
            TokenStore.getInstance().setUserToken(null);
            TokenStore.getInstance().stopService();
            activity.startActivity(new Intent(activity.activity,
                    LoginActivity.class));
            ActivityStack.getInstance().finishActivity(activity.activity);
            // 清空用户表
            try {
                // This removes the user RegisterTask just saved, so no stored user is left behind
                // a login that did not complete. A failure is only printed.
                activity.getDb().deleteAll(CloudUser.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }

    }

}
