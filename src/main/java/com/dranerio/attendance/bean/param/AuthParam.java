/*
 * Plain getter and setter holder in which nothing is validated or defaulted, so every field stays
 * null until its setter runs.
 */
package com.dranerio.attendance.bean.param;

/**
 * OAuth password grant: the client's id and secret, the grant type and the user's credentials.
 */
public class AuthParam {
    private String clientId;
    private String clientSecret;
    /**
     * The grant type is not fixed in this class; callers must set it themselves.
     */
    private String grantType;
    private String userName;
    private String password;

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getGrantType() {
        return grantType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
