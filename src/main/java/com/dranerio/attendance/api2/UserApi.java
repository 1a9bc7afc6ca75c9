/*
 * Hands user-account operations (registration, profile updates, password changes and resets, SMS
 * codes, feedback and lookup by mobile number) to a single UserApiImpl created by getService() on
 * first use. Each method forwards its argument and returns the service's WSData as is, so success
 * and failure reporting live in UserApiImpl.
 */
package com.dranerio.attendance.api2;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.ChangePasswordRequest;
import com.dranerio.attendance.bean.param.FeedbackRequest;
import com.dranerio.attendance.bean.param.RegistUserInfo;
import com.dranerio.attendance.bean.param.ResetPasswordRequest;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.bean.param.UpdateUserRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.remote.UserApiImpl;

public class UserApi implements com.dranerio.webservice.api.UserApi {

    private com.dranerio.webservice.api.UserApi service;

    public com.dranerio.webservice.api.UserApi getService() {
        if (service == null) {
            service = new UserApiImpl();
        }
        return service;
    }

    @Override
    public WSData<String> changePassword(ChangePasswordRequest request) {
        return getService().changePassword(request);
    }

    @Override
    public WSData<String> submitFeedback(FeedbackRequest request) {
        return getService().submitFeedback(request);
    }

    /**
     * registerUser, resetPassword, updateUser and getUser return a CloudUser, while the other four
     * methods return WSData<String>.
     */
    @Override
    public WSData<CloudUser> registerUser(RegistUserInfo request) {
        return getService().registerUser(request);
    }

    @Override
    public WSData<CloudUser> resetPassword(ResetPasswordRequest request) {
        return getService().resetPassword(request);
    }

    /**
     * sendSmsCode and requestSmsCode take the same request type but call separate service methods;
     * any difference between them lies in UserApiImpl.
     */
    @Override
    public WSData<String> sendSmsCode(SendSmsCodeRequest request) {
        return getService().sendSmsCode(request);
    }

    @Override
    public WSData<CloudUser> updateUser(UpdateUserRequest request) {
        return getService().updateUser(request);
    }

    @Override
    public WSData<CloudUser> getUser(String mobile) {
        return getService().getUser(mobile);
    }

    @Override
    public WSData<String> requestSmsCode(SendSmsCodeRequest request) {
        return getService().requestSmsCode(request);
    }

}
