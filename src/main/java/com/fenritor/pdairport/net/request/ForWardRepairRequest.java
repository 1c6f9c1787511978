/*
 * Mutable holder of four strings (workorderId, forwardOrgId, id and remark) for forwarding a
 * repair work order. Each starts null and is read and written only through plain getters and
 * setters, with no checks.
 */
package com.fenritor.pdairport.net.request;

public class ForWardRepairRequest {

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    private String workorderId;

    public String getForwardOrgId() {
        return forwardOrgId;
    }

    public void setForwardOrgId(String forwardOrgId) {
        this.forwardOrgId = forwardOrgId;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String forwardOrgId;

    private String id;

    private String remark;
}
