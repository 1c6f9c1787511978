/*
 * Paged list query made of a page window and a filter list, both typed from the work-order list's
 * nested classes.
 */
package com.fenritor.pdairport.net.request;

import java.util.List;

public class DamagedAirListRequest {
    private PageBean pageBean;
    /**
     * Unlike CarUseHistoryRequest, querys starts null here, so set a list before adding filters
     * through getQuerys().
     */
    private List<Querys> querys;

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<Querys> getQuerys() {
        return querys;
    }

    public void setQuerys(List<Querys> querys) {
        this.querys = querys;
    }

    /** Same fields as the work-order list's. */
    public static class PageBean extends WorkOrderListRequest.PageBean {
    }

    /** Same fields as the work-order list's. */
    public static class Querys extends WorkOrderListRequest.Querys {
    }
}
