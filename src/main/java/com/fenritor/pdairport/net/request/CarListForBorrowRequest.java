/*
 * Carries only paging and no query list, unlike the other paged requests; pageBean is null until
 * setPageBean is called.
 */
package com.fenritor.pdairport.net.request;

public class CarListForBorrowRequest {
    private PageBean pageBean;

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    /** Same fields as the work-order list's. */
    public static class PageBean extends WorkOrderListRequest.PageBean {
    }
}
