package com.dranerio.webservice.api;

import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.ChangePasswordRequest;
import com.dranerio.attendance.bean.param.FeedbackRequest;
import com.dranerio.attendance.bean.param.RegistUserInfo;
import com.dranerio.attendance.bean.param.ResetPasswordRequest;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.bean.param.UpdateUserRequest;
import com.dranerio.attendance.bean.response.CloudUser;

/**
 * User account calls, mirrored by com.dranerio.webservice.client.UserApi. requestSmsCode and
 * sendSmsCode have the same signature and request type. Registration, reset and update return
 * CloudUser, while a password change returns only WSData<String>.
 */
public interface UserApi {

    // 注册新用户
    WSData<CloudUser> registerUser(RegistUserInfo request);

    // 获取短信验证码
    WSData<String> requestSmsCode(SendSmsCodeRequest request);

    // 重置密码
    WSData<CloudUser> resetPassword(ResetPasswordRequest request);

    // 用户信息更新
    WSData<CloudUser> updateUser(UpdateUserRequest request);

    // 发送短信验证码
    WSData<String> sendSmsCode(SendSmsCodeRequest request);

    // 修改密码
    WSData<String> changePassword(ChangePasswordRequest request);

    /**
     * 获取用户信息
     */
    WSData<CloudUser> getUser(String loginName);

    /**
     * 反馈意见
     */
    WSData<String> submitFeedback(FeedbackRequest request);
}
