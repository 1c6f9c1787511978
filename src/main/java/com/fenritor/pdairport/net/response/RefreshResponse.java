package com.fenritor.pdairport.net.response;

/**
 * Reply of airport/refresh carrying the new token.
 */
public class RefreshResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
