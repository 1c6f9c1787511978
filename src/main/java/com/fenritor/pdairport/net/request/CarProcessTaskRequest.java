/*
 * Mutable holder for the result of processing a car work order, with five string fields that are
 * set and read only through plain getters and setters. Nothing is checked or derived, and each
 * field stays null until its setter runs, so any field the caller leaves unset is passed onward as
 * null.
 */
package com.fenritor.pdairport.net.request;

/**
 * {
 * “orgId” : “orgId”, //组织id
 * "workorderId": "workorderId", //工单id
 * “processResult”: “处理结果”
 * “processPic”: “处理图片”
 * “carId”:”车辆Id”
 * }
 */
public class CarProcessTaskRequest {
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    private String workorderId;

    public String getProcessResult() {
        return processResult;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public String getProcessPic() {
        return processPic;
    }

    public void setProcessPic(String processPic) {
        this.processPic = processPic;
    }

    private String processResult;
    private String processPic;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    private String carId;





}
