/*
 * Holds one work order as text fields plus two nested lists, flights and orderProcedures, each
 * with a plain getter and setter and no logic. Status codes, flags and results are kept as text,
 * so callers compare them as strings. Dates and coordinates stay unparsed. The getters hand back
 * the held lists themselves, so edits to a returned list change this order.
 */
package com.fenritor.pdairport.entities;

import java.util.List;

/**
 * A repair, patrol or car work order as the work order endpoints send it. Every field may be
 * null when the server leaves it out.
 */
public class WorkOrder {
    private String id;
    private String orderNo;
    /**
     * Holds the key only; a readable type name needs a lookup in the workorder_type dictionary.
     */
    private String orderType; //dictionary key of workorder_type
    /**
     * Compare with equals on the constant, e.g. "closed".equals(getOrderStatus()), which also
     * copes with a null status.
     */
    private String orderStatus; //wait_process, processing, wait_check or closed
    /**
     * Text, not boolean: test with "1".equals(getIsTimeOut()), since Boolean.parseBoolean would
     * read "1" as false.
     */
    private String isTimeOut; //"1" overdue, "0" not
    private String delayLevel; //dictionary key of overtime_level
    /**
     * The field and its accessors share this spelling, getDiscribe and setDiscribe.
     */
    private String discribe;
    /**
     * Creation and deadline times stay text; comparing them needs parsing by the caller.
     */
    private String createTime;
    private String deadlineTime;
    private String userOrgId;
    private String userOrgName;
    private String userOrgCode;
    private String orgIds; //org ids joined with ","
    private String orgNames;
    private String reportOrg;
    private String picBefore; //JSON text of a Picture list
    /**
     * Flight has no import, so it resolves to the class of this package.
     */
    private List<Flight> flights;
    /**
     * Coordinates stay text; Double.parseDouble throws on a null or non-numeric value, so check
     * before converting.
     */
    private String latitude;
    private String longitude;
    private String processOrgId;
    /**
     * Compare as text, e.g. "no_process".equals(getProcessStatus()), before offering forwarding.
     */
    private String processStatus; //"no_process" allows forwarding
    /**
     * A text code, unlike the int checkResult of each OrderProcedure step (0, 1 or 2), so the two
     * must not be compared or copied across directly.
     */
    private String checkResult; //"1" passed, "0" failed
    private String checkCompletedTime;
    private String planName;
    /**
     * Steps of a patrol order, kept in the order received; nothing here sorts them by each step's
     * sort value.
     */
    private List<OrderProcedure> orderProcedures;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(String isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public String getDelayLevel() {
        return delayLevel;
    }

    public void setDelayLevel(String delayLevel) {
        this.delayLevel = delayLevel;
    }

    public String getDiscribe() {
        return discribe;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public String getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(String userOrgId) {
        this.userOrgId = userOrgId;
    }

    public String getUserOrgName() {
        return userOrgName;
    }

    public void setUserOrgName(String userOrgName) {
        this.userOrgName = userOrgName;
    }

    public String getUserOrgCode() {
        return userOrgCode;
    }

    public void setUserOrgCode(String userOrgCode) {
        this.userOrgCode = userOrgCode;
    }

    public String getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public String getOrgNames() {
        return orgNames;
    }

    public void setOrgNames(String orgNames) {
        this.orgNames = orgNames;
    }

    public String getReportOrg() {
        return reportOrg;
    }

    public void setReportOrg(String reportOrg) {
        this.reportOrg = reportOrg;
    }

    public String getPicBefore() {
        return picBefore;
    }

    public void setPicBefore(String picBefore) {
        this.picBefore = picBefore;
    }

    /**
     * Returns the held list, not a copy, so callers that add or remove flights change this order.
     */
    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProcessOrgId() {
        return processOrgId;
    }

    public void setProcessOrgId(String processOrgId) {
        this.processOrgId = processOrgId;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckCompletedTime() {
        return checkCompletedTime;
    }

    public void setCheckCompletedTime(String checkCompletedTime) {
        this.checkCompletedTime = checkCompletedTime;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * Returns the held list itself; it is null until set, so check before iterating.
     */
    public List<OrderProcedure> getOrderProcedures() {
        return orderProcedures;
    }

    public void setOrderProcedures(List<OrderProcedure> orderProcedures) {
        this.orderProcedures = orderProcedures;
    }
}
