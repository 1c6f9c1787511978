/*
 * Reply carrying only a success flag; a missing state reads as false.
 */
package com.fenritor.pdairport.net.response;

public class CarCreateTaskResponse {
    private boolean state;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
