package com.fenritor.pdairport.net.response;

/**
 * The {state, message, value} reply of the save/submit/upload calls. For an upload value is the
 * JSON text of a FileResponse, not an object.
 */
public class UploadResponse {
    private boolean state;
    private String message;
    private String value;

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
