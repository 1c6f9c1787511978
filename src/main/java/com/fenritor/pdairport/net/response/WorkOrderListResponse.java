package com.fenritor.pdairport.net.response;

import com.fenritor.pdairport.entities.WorkOrder;
import java.util.List;

/**
 * One page of a work order list. page echoes the requested page; it reads 0 if the server
 * leaves it out.
 */
public class WorkOrderListResponse {
    private int page;
    private List<WorkOrder> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<WorkOrder> getRows() {
        return rows;
    }

    public void setRows(List<WorkOrder> rows) {
        this.rows = rows;
    }
}
