/*
 * Mutable holder of eight string fields for processing a repair work order: the record id, work
 * order id, processing organization id, organization id, picture, result text, car id and
 * attachment. Every field starts null and is only read or written through its getter and setter.
 * The class adds no defaults, checks or derived values, so filling the right fields is up to the
 * caller.
 */
package com.fenritor.pdairport.net.request;

public class FixRepairRequest {
    private String orgId;
    private String processPic;
    private String processResult;
    private String carId;
    private String attachment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    private String workorderId;

    public String getProcessOrgId() {
        return processOrgId;
    }

    public void setProcessOrgId(String processOrgId) {
        this.processOrgId = processOrgId;
    }

    private String processOrgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProcessPic() {
        return processPic;
    }

    public void setProcessPic(String processPic) {
        this.processPic = processPic;
    }

    public String getProcessResult() {
        return processResult;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

}
