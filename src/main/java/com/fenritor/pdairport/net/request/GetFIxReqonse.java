/*
 * Holds two strings, processOrgId and workorderId, behind plain getters and setters; both stay
 * null until set.
 */
package com.fenritor.pdairport.net.request;

public class GetFIxReqonse {
    public String getProcessOrgId() {
        return processOrgId;
    }

    public void setProcessOrgId(String processOrgId) {
        this.processOrgId = processOrgId;
    }

    private String processOrgId ;

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    private String workorderId;
}
