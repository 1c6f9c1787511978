/*
 * Wraps one id, null until setId, and carries nothing else.
 */
package com.fenritor.pdairport.net.request;

public class CarTrackListRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
