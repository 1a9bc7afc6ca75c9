/*
 * Request body for a password change that has setters and no getters. Its private fields can
 * therefore be read only by reflection, such as a JSON serializer, and any field left unset stays
 * null.
 */
package com.dranerio.attendance.bean.param;

/**
 * 修改密码
 */
public class ChangePasswordRequest {
    private String companyId; // 公司标识
    private String userId; // 用户标识
    private String oldPassword; // 原密码
    private String newPassword; // 新密码

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
