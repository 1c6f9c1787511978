/*
 * Reply of the current-department lookup: state flags success, message holds the server text, and
 * value holds the department id as a plain string, or null if absent.
 */
package com.fenritor.pdairport.net.response;

public class GetUserCurrentOrgResponse {
    private boolean state;
    private String message;
    private String value; //org id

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
