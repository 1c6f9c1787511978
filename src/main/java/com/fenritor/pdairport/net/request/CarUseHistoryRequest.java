package com.fenritor.pdairport.net.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged car use query. querys starts as an empty list, so callers can add filters to
 * getQuerys() directly.
 */
public class CarUseHistoryRequest {
    private PageBean pageBean;
    private List<Querys> querys = new ArrayList<>();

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
