/*
 * Wraps the user account API: password change and reset, registration, profile update and lookup,
 * feedback and SMS codes. Each reply goes through BaseService.checkResult, which decides success
 * and reports failures with a toast or login redirect. The methods then return data or a boolean,
 * or null or 0 on failure.
 */
package com.dranerio.attendance.service;

import android.content.Context;

import com.dranerio.webservice.api.UserApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.ChangePasswordRequest;
import com.dranerio.attendance.bean.param.FeedbackRequest;
import com.dranerio.attendance.bean.param.RegistUserInfo;
import com.dranerio.attendance.bean.param.ResetPasswordRequest;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.bean.param.UpdateUserRequest;
import com.dranerio.attendance.bean.response.CloudUser;

public class UserService extends BaseService {


    public UserService(Context context) {
        super(context);
    }


    private UserApi api;


    /**
     * On success this returns the reply code, which checkResult only accepts when it equals
     * WSDataState.RESULT_OK. Any failure returns 0.
     */
    public int changePassword(ChangePasswordRequest request) {
        WSData<String> data = getApi().changePassword(request);
        if (super.checkResult(data)) {
            return data.getCode();
        }
        return 0;
    }


    public UserApi getApi() {
        if (api == null)
            api = new com.dranerio.attendance.api2.UserApi();
        return api;
    }

    /**
     * 注册云用户(员工)
     */
    public CloudUser register(RegistUserInfo param) {

        WSData<CloudUser> data = getApi().registerUser(param);
        if (super.checkResult(data)) {
            return data.getData();
        }
        return null;
    }

    public CloudUser updateUser(UpdateUserRequest request) {
        WSData<CloudUser> data = getApi().updateUser(request);
        if (super.checkResult(data)) {
            return data.getData();
        }
        return null;
    }

    /**
     * Looks the user up by login name, and returns null when the reply is rejected.
     */
    public CloudUser getUser(String loginName) {
        WSData<CloudUser> data = getApi().getUser(loginName);
        if (super.checkResult(data)) {
            return data.getData();
        }
        return null;
    }

    public boolean sendFeedback(FeedbackRequest request) {

        WSData<String> result = getApi().submitFeedback(request);

        // The feedback, reset and send-SMS calls return checkResult's verdict directly.
        return super.checkResult(result);

    }

    public boolean resetPassword(ResetPasswordRequest request) {

        // The CloudUser payload of a reset is discarded; only success is reported.
        WSData<CloudUser> result = getApi().resetPassword(request);

        return super.checkResult(result);

    }


    public boolean sendSmsCode(SendSmsCodeRequest request) {
        WSData<String> result = getApi().sendSmsCode(request);
        return super.checkResult(result);

    }

    public String getSmsCode(SendSmsCodeRequest request) {
        // Unlike sendSmsCode, this calls requestSmsCode and returns the code string the server
        // sends back, or null.
        WSData<String> result = getApi().requestSmsCode(request);
        if (super.checkResult(result)) {
            return result.getData();
        }
        return null;
    }
}
