/*
 * Three text fields with plain accessors and no checks, so the caller fills id, checkResult and
 * userOrgId before sending.
 */
package com.fenritor.pdairport.net.request;

/**
 * Body of the repair check (airWorkorder/check).
 */
public class CheckRepairReqonse {
    private String id;
    /**
     * Kept as text to match WorkOrder.checkResult, so pass the string, not a boolean or number.
     */
    private String checkResult; //"1" passed, "0" failed
    private String userOrgId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(String userOrgId) {
        this.userOrgId = userOrgId;
    }
}
