/*
 * Reply of a car borrow call: state gives the outcome, message carries the server's text, and
 * value holds the id of the new use record.
 */
package com.fenritor.pdairport.net.response;

public class BorrowCarResponse {
    private boolean state;
    private String message;
    /**
     * Null when the reply has no value object, so reading getId through it needs a null check.
     */
    private CarUseRecord value;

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

    public CarUseRecord getValue() {
        return value;
    }

    public void setValue(CarUseRecord value) {
        this.value = value;
    }

    public static class CarUseRecord {
        private String id; //id of the new car use record

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
