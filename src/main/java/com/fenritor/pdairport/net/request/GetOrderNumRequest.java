package com.fenritor.pdairport.net.request;

/**
 * Body {orgId} shared by getOrderNum and the car lists.
 */
public class GetOrderNumRequest {
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
