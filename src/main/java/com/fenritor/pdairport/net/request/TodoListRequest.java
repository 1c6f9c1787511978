/*
 * Paged query for the to-do list: a single PageBen holding page, page size and the total flag,
 * with no filter list unlike WorkOrderListRequest.
 */
package com.fenritor.pdairport.net.request;

public class TodoListRequest {
    private PageBen pageBean;

    public PageBen getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBen pageBean) {
        this.pageBean = pageBean;
    }

    /** Same fields as the work-order list's. */
    public static class PageBen extends WorkOrderListRequest.PageBean {
    }
}
