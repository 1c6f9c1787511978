/*
 * Reply of a car return call: a success flag, read as false when the field is missing, plus the
 * server's message text.
 */
package com.fenritor.pdairport.net.response;

public class GiveBackCarResponse {
    private boolean state;
    private String message;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
