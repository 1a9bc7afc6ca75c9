/*
 * Maps each user operation to one ApiRequest sent through ApiClient. Seven calls post their
 * request object as the body with postData, and only getUser reads through getData. Each call
 * builds its own request and picks a TypeToken that fixes the reply as WSData<String> or
 * WSData<CloudUser>. No state is held between calls.
 */
package com.dranerio.attendance.remote;

import com.dranerio.webservice.api.UserApi;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.param.ChangePasswordRequest;
import com.dranerio.attendance.bean.param.FeedbackRequest;
import com.dranerio.attendance.bean.param.RegistUserInfo;
import com.dranerio.attendance.bean.param.ResetPasswordRequest;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.bean.param.UpdateUserRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.http.ApiClient;
import com.dranerio.attendance.http.ApiRequest;

/**
 * @ClassName: UserApiImpl
 * @Description: 用户的网络API调用实现
 */
public class UserApiImpl extends ApiClient implements UserApi {
    /**
     * Feedback, password change, user update and lookup keep the request's default authorized
     * setting. The four calls that pass false are registerUser, resetPassword, sendSmsCode
     * and requestSmsCode.
     */
    @Override
    public WSData<String> submitFeedback(FeedbackRequest feedback) {
        ApiRequest request = new ApiRequest();
        request.addPath("Weixin/AddFeedback");
        request.setBody(feedback);
        return postData(request, new FeedbackToken(this));
    }

    @Override
    public WSData<String> changePassword(ChangePasswordRequest changePassword) {
        ApiRequest request = new ApiRequest();
        request.addPath("User/ChangeUserPassword");
        request.setBody(changePassword);
        return postData(request, new ChangePasswordToken(this));
    }

    /**
     * Unlike the String replies of feedback and password change, the reply here is read as
     * WSData<CloudUser>.
     */
    @Override
    public WSData<CloudUser> registerUser(RegistUserInfo registUser) {
        ApiRequest request = new ApiRequest();
        request.addPath("User/CreateCloudUser");
        request.setBody(registUser);
        // Set before postData, which receives the finished request.
        request.setAuthorized(false);
        return postData(request, new CreateCloudUserToken(this));
    }

    /**
     * Reads WSData<CloudUser>, while changePassword on the same User path family reads
     * WSData<String>.
     */
    @Override
    public WSData<CloudUser> resetPassword(ResetPasswordRequest resetPassword) {
        ApiRequest request = new ApiRequest();
        request.addPath("User/ResetUserPassword");
        request.setBody(resetPassword);
        // Like registerUser, this turns authorization off before the request is handed to
        // postData.
        request.setAuthorized(false);
        return postData(request, new ResetPasswordToken(this));
    }

    /**
     * sendSmsCode and requestSmsCode take the same SendSmsCodeRequest, but they go to
     * different paths and parse through different tokens.
     */
    @Override
    public WSData<String> sendSmsCode(SendSmsCodeRequest sendSmsCode) {
        ApiRequest request = new ApiRequest();
        request.addPath("User/SendPhoneCode");
        request.setBody(sendSmsCode);
        request.setAuthorized(false);
        return postData(request, new SendPhoneCodeToken(this));
    }

    @Override
    public WSData<String> requestSmsCode(SendSmsCodeRequest sendSmsCode) {
        ApiRequest request = new ApiRequest();
        request.addPath("Support/SendSmsVerifyCode");
        request.setBody(sendSmsCode);
        request.setAuthorized(false);
        return postData(request, new VerifyCodeToken(this));
    }

    /**
     * Keeps the default authorized setting and reads the updated user as WSData<CloudUser>,
     * through its own UpdateCloudUserToken.
     */
    @Override
    public WSData<CloudUser> updateUser(UpdateUserRequest updateUser) {
        ApiRequest request = new ApiRequest();
        request.addPath("User/UpdateCloudUser");
        request.setBody(updateUser);
        return postData(request, new UpdateCloudUserToken(this));
    }

    /**
     * loginName is appended as a path segment rather than sent as a query parameter.
     */
    @Override
    public WSData<CloudUser> getUser(String loginName) {
        // Builds a GET request, so no body is set and the login name alone identifies the user.
        ApiRequest request = new ApiRequest();
        request.addPath("User/GetCloudUser");
        request.addSegment(loginName);
        return getData(request, new GetCloudUserToken(this));
    }
}
