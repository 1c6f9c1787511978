/*
 * Holds the login credentials that are turned into JSON; each field is set through its setter and
 * read back unchanged, and nothing here checks for empty or null values before sending.
 */
package com.fenritor.pdairport.net.request;

/**
 * Body of airport/auth.
 */
public class LoginRequest {
    private String username;
    private String password;
    private String captchaId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
