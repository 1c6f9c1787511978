/*
 * Plain holder filled from JSON with no defaults, so any field missing from the reply stays null.
 */
package com.fenritor.pdairport.net.response;

/**
 * Reply of airport/auth: who logged in and the bearer token for later calls.
 */
public class LoginResponse {
    private String username;
    private String account;
    private String userId;
    /**
     * Stored exactly as the server sent it. Nothing here rejects a reply without a token, so a
     * null token gets through as a successful parse.
     */
    private String token;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
