/*
 * Mutable holder for a work-order processing record. It carries ids for the record, the work order
 * and the processing organization, plus organization, picture, result, car and attachment strings,
 * and a list of OrderProcedure entries. Field for field it matches FixRepairRequest, apart from
 * that list. Values go in and out only through getters and setters, with no checks.
 */
package com.fenritor.pdairport.net.request;

import com.fenritor.pdairport.entities.OrderProcedure;

import java.util.ArrayList;
import java.util.List;

public class FixPatrolResponse {
    private String orgId;
    private String processPic;
    private String processResult;
    private String carId;
    private String attachment;

    public List<OrderProcedure> getOrderProcedures() {
        return orderProcedures;
    }

    public void setOrderProcedures(List<OrderProcedure> orderProcedures) {
        this.orderProcedures = orderProcedures;
    }

    /**
     * Begins as an empty list, so getOrderProcedures is non-null until setOrderProcedures replaces
     * it; the setter keeps the given list itself, not a copy.
     */
    private List<OrderProcedure> orderProcedures = new ArrayList<>();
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
