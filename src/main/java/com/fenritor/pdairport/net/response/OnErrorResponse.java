package com.fenritor.pdairport.net.response;

/**
 * Error body of a failed HTTP call, e.g. a rejected login.
 */
public class OnErrorResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
